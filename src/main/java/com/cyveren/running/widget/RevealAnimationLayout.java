package com.cyveren.running.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout shown through a growing (or shrinking) circle. The caller sets the area w by h and the
 * height view_dh the circle starts from above the bottom, then startAnimal.
 */
public class RevealAnimationLayout extends FrameLayout {
    private static final long DURATION_MS = 800;

    public enum AnimaType {
        /** The circle grows from the start point until it covers the area. */
        Circle,
        /** The circle shrinks back to the start point, hiding the content. */
        BackCircle
    }

    public int w;
    public int h;
    public int view_dh;

    private final Path clip = new Path();
    private float radius = -1;

    public RevealAnimationLayout(Context context) {
        super(context);
    }

    public RevealAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimal(AnimaType type) {
        float full = (float) Math.hypot(w, h);
        ValueAnimator animator = type == AnimaType.BackCircle
                ? ValueAnimator.ofFloat(full, 0f) : ValueAnimator.ofFloat(0f, full);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius < 0) {
            super.dispatchDraw(canvas);
            return;
        }
        clip.reset();
        clip.addCircle(w / 2f, getHeight() - view_dh / 2f, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
