package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

/**
 * One navigation drawer row: an icon and a name.
 */
public class DataModel {

    public int icon;
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
