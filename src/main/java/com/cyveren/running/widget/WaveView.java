/*
 * Each draw rebuilds one closed, filled shape: a sine curve sampled every 4 px across the width
 * around a baseline set by level, closed along the bottom edge. While running, each frame adds
 * 0.15 to the phase and schedules the next frame 30 ms later, so a full wave cycle takes about 42
 * frames; detaching stops the loop and start resumes it.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving wave whose height follows the value given to changeState (0 to 1 of the view's height).
 * start() sets it moving.
 */
public class WaveView extends View {
    private static final long FRAME_MS = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private double level;
    private float phase;
    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#88FFD200"));
    }

    public void start() {
        running = true;
        invalidate();
    }

    /** The fill level, 0 (empty) to 1 (full); values outside are clamped. */
    public void changeState(double level) {
        this.level = Math.max(0, Math.min(1, level));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // With height 200 and level 0.25 the baseline is at y 150; with amplitude 10 the crests
        // reach y 140 and the troughs y 160.
        float base = (float) (h * (1 - level));
        float amplitude = h / 20f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // One full sine period spans the width; Math.max keeps the divisor at least 1, so a
            // zero width does not give NaN at x = 0.
            path.lineTo(x, base + (float) (amplitude * Math.sin(2 * Math.PI * x / Math.max(w, 1) + phase)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        if (running) {
            phase += 0.15f;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
