/*
 * Draws a single yellow arc whose length is the progress out of a fixed max of 100, starting at
 * the top.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max (100).
 */
public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private final int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FFD200"));
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamps to the range 0 to 100, so setProgress(120) stores 100 and getProgress returns the
     * clamped value.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // Progress 50 gives 360 * 50 / 100 = 180 degrees, from the top round to the bottom. The
        // float literal makes the product a float, so progress 33 gives 118.8 degrees rather than
        // 118.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
