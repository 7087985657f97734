package com.cyveren.running.find.runonlive.maps.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Floats each heart up from the layout's bottom right along a random S-shaped curve, growing in
 * at the start and fading out as it rises.
 */
public class FloatingHeartAnimator extends HeartAnimator {

    public FloatingHeartAnimator(Config config) {
        super(config);
    }

    /**
     * A curve from the start point up by animLength (plus up to animLengthRand), swaying sideways
     * by up to xRand; coordinates are relative to the start.
     */
    private Path createPath(View parent) {
        Path path = new Path();
        int rise = config.animLength + random.nextInt(config.animLengthRand + 1);
        int factor = Math.max(1, config.bezierFactor);
        int x1 = random.nextInt(config.xRand * 2 + 1) - config.xRand;
        int x2 = random.nextInt(config.xRand * 2 + 1) - config.xRand;
        int x3 = random.nextInt(config.xPointFactor * 2 + 1) - config.xPointFactor;
        path.moveTo(0, 0);
        path.cubicTo(x1, -rise / factor, x2 * 2, -rise * (factor - 1) / factor, x3, -rise);
        return path;
    }

    @Override
    public void animate(final View view, final ViewGroup parent) {
        parent.addView(view, new ViewGroup.LayoutParams(config.heartWidth, config.heartHeight));
        final float startX = parent.getWidth() - config.initX - config.heartWidth / 2f;
        final float startY = parent.getHeight() - config.initY - config.heartHeight;
        final PathMeasure measure = new PathMeasure(createPath(parent), false);
        final float length = measure.getLength();
        final float[] pos = new float[2];
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                measure.getPosTan(length * fraction, pos, null);
                view.setX(startX + pos[0]);
                view.setY(startY + pos[1]);
                // Grows to full size over the first tenth, then fades over the rest.
                float scale = fraction < 0.1f ? 0.3f + 7f * fraction : 1f;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setAlpha(1f - fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(view);
            }
        });
        animator.start();
    }
}
