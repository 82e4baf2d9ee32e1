/*
 * Holds mutable static settings: the ad ID JSON address and a loaded-data flag.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

public class Confingurationfile {
    public static String Adjson_url = "http://config.example/ad_ids/app_ad_ids.json";
    public static boolean isload_data=false;
}
