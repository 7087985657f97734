// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): the spinning arc a header
// shows while it refreshes.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * This stub draws a 270-degree arc turning once a second, while the library's drawable draws a
 * ring of spokes that rotates.
 */
public class ProgressDrawable extends Drawable implements Animatable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private long mStartTime;
    private boolean mRunning;

    public ProgressDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xff666666);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float stroke = Math.max(1f, Math.min(bounds.width(), bounds.height()) / 10f);
        mPaint.setStrokeWidth(stroke);
        mArc.set(bounds.left + stroke, bounds.top + stroke, bounds.right - stroke, bounds.bottom - stroke);
        float start = mRunning ? ((SystemClock.uptimeMillis() - mStartTime) % 1000) * 0.36f : 0f;
        canvas.drawArc(mArc, start, 270f, false, mPaint);
        if (mRunning) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mStartTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }
}
