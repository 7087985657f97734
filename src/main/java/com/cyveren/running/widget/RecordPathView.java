/*
 * One ValueAnimator moves fraction from 0 to 1 over DURATION_MS, and each frame onDraw maps it
 * onto the segments from RecordPathAnimUtil: finished ones whole, the current one partly, each
 * with its own colour gradient. A segment's listener is called once, as that segment completes.
 * OnAnimEnd is called only when the animator ends without being cancelled. setPath restarts from
 * the first segment; detaching cancels the animator.
 */
package com.cyveren.running.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cyveren.running.utils.RecordPathAnimUtil;

import java.util.List;

/**
 * Draws a run's track over the map piece by piece (about 1.5 s in all), then tells its OnAnimEnd
 * that the animation is over.
 */
public class RecordPathView extends View {
    private static final long DURATION_MS = 1500;

    public interface OnAnimEnd {
        void animEndCallback();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecordPathAnimUtil path;
    private OnAnimEnd onAnimEnd;
    private float fraction;
    /** How many segments have been drawn whole (their listeners told). */
    private int drawnCount;
    private ValueAnimator animator;

    public RecordPathView(Context context) {
        this(context, null);
    }

    public RecordPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnAnimEnd(OnAnimEnd onAnimEnd) {
        this.onAnimEnd = onAnimEnd;
    }

    /** Starts drawing the given track from its first piece. */
    public void setPath(RecordPathAnimUtil path) {
        this.path = path;
        // Resetting the count lets the new track's segment listeners fire again from the first
        // segment.
        drawnCount = 0;
        if (animator != null) {
            // Cancelling sets the old animator's own cancelled flag, so a replaced track never
            // reports its end.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this flag, one per animator, tells a
            // finished run from a cancelled one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && onAnimEnd != null) {
                    onAnimEnd.animEndCallback();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path == null) {
            return;
        }
        List<RecordPathAnimUtil.PathSegment> segments = path.getPaths();
        // shown is how many segments the fraction covers: fraction 0.5 over 7 segments gives 3.5,
        // so segments 0 to 2 are drawn whole, segment 3 to its midpoint, and the loop stops at i =
        // 4.
        float shown = fraction * segments.size();
        for (int i = 0; i < segments.size() && i < shown; i++) {
            RecordPathAnimUtil.PathSegment s = segments.get(i);
            float part = Math.min(1f, shown - i);
            float ex = s.start.x + (s.end.x - s.start.x) * part;
            float ey = s.start.y + (s.end.y - s.start.y) * part;
            paint.setShader(new LinearGradient(s.start.x, s.start.y, s.end.x, s.end.y,
                    s.startColor, s.endColor, Shader.TileMode.CLAMP));
            canvas.drawLine(s.start.x, s.start.y, ex, ey, paint);
            // onDraw redraws every finished segment on each frame; drawnCount keeps each listener
            // from being called more than once.
            if (part >= 1f && i >= drawnCount) {
                drawnCount = i + 1;
                if (s.listener != null) {
                    s.listener.onPathDrawn(s);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
