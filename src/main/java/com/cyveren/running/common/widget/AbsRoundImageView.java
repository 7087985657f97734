package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn inside a clip path with an optional border along a border path. Subclasses
 * build both paths for the current size: updateBitmap fills clipPath, updatePath fills borderPath.
 */
public abstract class AbsRoundImageView extends AppCompatImageView {
    protected Path clipPath = new Path();
    protected Path borderPath = new Path();
    protected float borderWidth;
    protected int borderColor = Color.WHITE;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbsRoundImageView(Context context) {
        this(context, null);
    }

    public AbsRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Reads the view's attributes; the base class starts with no border. */
    protected void loadAttributes(AttributeSet attrs) {
        borderWidth = 0;
        borderColor = Color.WHITE;
    }

    /** Builds clipPath for the current size. */
    protected abstract void updateBitmap();

    /** Builds borderPath for the current size. */
    protected abstract void updatePath();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmap();
        updatePath();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0 && !borderPath.isEmpty()) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
