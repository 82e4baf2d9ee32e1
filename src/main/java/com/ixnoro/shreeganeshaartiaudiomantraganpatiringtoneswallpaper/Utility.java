package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

/**
 * Slow auto-scrolling of a story. One scroll runs at a time; starting again replaces the previous
 * one.
 */
public class Utility {
    private static final int SCROLL_STEP_PX = 2;
    private static final long SCROLL_DELAY_MS = 40;

    private static Handler handler;
    private static ScrollView scrollingView;
    // How far the story can scroll; set by getScrollMaxAmount on every layout pass.
    private static int scrollMaxAmount;

    private static final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scrollingView == null) {
                return;
            }
            if (scrollingView.getScrollY() < scrollMaxAmount) {
                scrollingView.scrollBy(0, SCROLL_STEP_PX);
                handler.postDelayed(this, SCROLL_DELAY_MS);
            } else {
                // The end of the story has been reached.
                stopAutoScrolling();
            }
        }
    };

    public static void startAutoScrolling(Context context, ScrollView scrollView) {
        stopAutoScrolling();
        handler = new Handler(context.getMainLooper());
        scrollingView = scrollView;
        handler.postDelayed(scrollStep, SCROLL_DELAY_MS);
    }

    public static void stopAutoScrolling() {
        if (handler != null) {
            handler.removeCallbacks(scrollStep);
        }
        scrollingView = null;
    }

    /**
     * The content's height minus the visible height of the scroll view holding it, or 0 when the
     * content fits.
     */
    public static int getScrollMaxAmount(View outerLayout) {
        View scrollView = (View) outerLayout.getParent();
        scrollMaxAmount = Math.max(0, outerLayout.getHeight() - scrollView.getHeight());
        return scrollMaxAmount;
    }

}
