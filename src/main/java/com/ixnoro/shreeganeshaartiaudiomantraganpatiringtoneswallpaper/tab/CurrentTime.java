package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab;

import java.util.Locale;

/**
 * Formats a player position for the time labels.
 */
public class CurrentTime {

    /**
     * Milliseconds as "mm:ss"; minutes past the hour keep counting (65 minutes shows "65:00").
     */
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
