package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.mala.Common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The mala's stored settings.
 */
public class Utility {

    /**
     * The string stored under key in the default preferences, "" when none is stored.
     */
    public static String getSharedKey(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
