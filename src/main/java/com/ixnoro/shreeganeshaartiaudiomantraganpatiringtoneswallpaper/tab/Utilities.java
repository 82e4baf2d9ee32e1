/*
 * Clears the app's notifications from the status bar in one call from any Context.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper.tab;

import android.app.NotificationManager;
import android.content.Context;

public class Utilities {

    /**
     * Cancels every notification this app has shown.
     */
    public static void clearNotification(Context context) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case nothing is cancelled.
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
