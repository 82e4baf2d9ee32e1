package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view once round a circle of the given radius per cycle, starting and ending where it
 * stands: the lamp flame's path during the aarti.
 */
public class MyAnimation extends Animation {

    private final View view;
    private final int radius;

    public MyAnimation(View view, int radius) {
        this.view = view;
        this.radius = radius;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double angle = 2 * Math.PI * interpolatedTime;
        float dx = (float) (radius * Math.sin(angle));
        float dy = (float) (radius * (1 - Math.cos(angle)));
        t.getMatrix().setTranslate(dx, dy);
        view.invalidate();
    }
}
