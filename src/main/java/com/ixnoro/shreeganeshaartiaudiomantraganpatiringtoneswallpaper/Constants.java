/*
 * Maps a tab to a content key: AARTI and STUTI read string resources, and every other tab yields
 * the literal MUSIC; pos is a shared mutable index.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Context;

public class Constants
{
    public static int pos;

    public enum TAB{
        MUSIC, STUTI, AARTI, MANTRA, CHALISA
    }

    public static String getResourceId(Context context, TAB tabPosition){
        String resouce_id;
        if(tabPosition == TAB.AARTI){
            resouce_id = context.getResources().getString(R.string.aarti1);
        }
        else if(tabPosition  == TAB.STUTI){
            resouce_id = context.getResources().getString(R.string.aarti2);
        }
        else{
            resouce_id = "MUSIC";
        }

        return resouce_id;
    }
}
