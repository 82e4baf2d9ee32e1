// Stand-in for com.waynell.library.DropAnimationView (waynell's DropAnimationView library, not served
// here): a view in which the given drawables fall from top to bottom while it is started.
package com.waynell.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DropAnimationView extends View {
    private static final long FRAME_MS = 16;

    /** One falling drawable; x and y are its top-left corner in px, speed is px per frame. */
    private static class Drop {
        Drawable drawable;
        float x, y, speed;
    }

    private final Random random = new Random();
    private final List<Drawable> drawables = new ArrayList<>();
    private final List<Drop> drops = new ArrayList<>();
    private final int size;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            step();
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = Math.round(40 * getResources().getDisplayMetrics().density);
    }

    /** Each resource becomes one drop; a resource listed twice falls twice. */
    public void setDrawables(int... resIds) {
        drawables.clear();
        for (int id : resIds) {
            drawables.add(getContext().getDrawable(id));
        }
        drops.clear();
    }

    public void startAnimation() {
        running = true;
        removeCallbacks(frame);
        post(frame);
    }

    /** Stops the fall and clears the drops; the next start begins above the top again. */
    public void stopAnimation() {
        running = false;
        removeCallbacks(frame);
        drops.clear();
        invalidate();
    }

    /** Moves every drop down; one that has left the bottom restarts above the top at a new x. */
    private void step() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (drops.isEmpty()) {
            for (Drawable d : drawables) {
                Drop drop = new Drop();
                drop.drawable = d;
                restart(drop);
                drop.y -= random.nextFloat() * getHeight();
                drops.add(drop);
            }
        }
        for (Drop drop : drops) {
            drop.y += drop.speed;
            if (drop.y > getHeight()) {
                restart(drop);
            }
        }
    }

    private void restart(Drop drop) {
        drop.x = random.nextFloat() * Math.max(0, getWidth() - size);
        drop.y = -size;
        drop.speed = size * (0.05f + random.nextFloat() * 0.1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Drop drop : drops) {
            drop.drawable.setBounds((int) drop.x, (int) drop.y, (int) drop.x + size, (int) drop.y + size);
            drop.drawable.draw(canvas);
        }
    }
}
