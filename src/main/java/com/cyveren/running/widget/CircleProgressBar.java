/*
 * Draws a faint full ring with a yellow arc over it whose sweep follows the stored progress.
 * setProgressData takes whole percentages and passes them to the package-level setProgress, which
 * also accepts fractions; each call repaints.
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
 * A ring that fills clockwise from the top with the percentage given to setProgressData; values
 * above 100 show a full ring.
 */
public class CircleProgressBar extends View {
    final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 8 dp stroke is converted to pixels with the screen density, so the ring's thickness
        // follows the density.
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFD200"));
    }

    public void setProgressData(int progress) {
        setProgress(progress);
    }

    void setProgress(float progress) {
        // Negative values become 0; values above 100 are stored as given and capped only when
        // drawn.
        this.progress = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the stroke's outer edge stays inside the
        // view.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The sweep starts at -90 degrees, the top, and runs clockwise: progress 25 gives 360 * 25
        // / 100 = 90 degrees, ending at the right, and 150 is capped to a full 360.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, 100) / 100f, false, progressPaint);
    }
}
