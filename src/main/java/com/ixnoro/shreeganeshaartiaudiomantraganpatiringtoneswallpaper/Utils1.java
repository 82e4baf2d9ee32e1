package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.res.Resources;

/**
 * Seek bar arithmetic and screen sizes for the mantra player's popups.
 */
public class Utils1 {

    /**
     * Position as a percentage of the duration, 0 when the duration is not known.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    /**
     * The position in milliseconds that a seek bar percentage stands for.
     */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) progress * totalDuration / 100);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
