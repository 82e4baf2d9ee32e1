/*
 * Sorts flings by their larger axis into one of four directions and ignores any shorter than
 * SWIPE_MIN_DISTANCE pixels. Double taps are forwarded as they are. The owning activity must pass
 * every touch to onTouchEvent, or nothing is detected.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touches an activity dispatches into swipes and double taps for its listener.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    private static final int SWIPE_MIN_DISTANCE = 100;

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();
    }

    private final GestureDetector detector;
    private final SimpleGestureListener listener;

    public SimpleGestureFilter(Context context, SimpleGestureListener listener) {
        this.listener = listener;
        // Passing this filter to GestureDetector also registers it for double taps, because
        // SimpleOnGestureListener implements the double-tap listener.
        this.detector = new GestureDetector(context, this);
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // GestureDetector can report a fling with no recorded down event.
        if (e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Only distance decides the result, not velocity. dx 150 with dy -40 gives SWIPE_RIGHT,
        // while dx -80 with dy 30 gives nothing because 80 is under 100. Screen y grows downward,
        // so a positive dy is SWIPE_DOWN.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) < SWIPE_MIN_DISTANCE) {
                return false;
            }
            listener.onSwipe(dx > 0 ? SWIPE_RIGHT : SWIPE_LEFT);
        } else {
            if (Math.abs(dy) < SWIPE_MIN_DISTANCE) {
                return false;
            }
            listener.onSwipe(dy > 0 ? SWIPE_DOWN : SWIPE_UP);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }
}
