/*
 * Draws a bitmap decoded from the resource passed to setBackgroundResource and spins it about its
 * center. startRotation starts a handler loop that adds 30 degrees and redraws every 90 ms, which
 * is a full turn in 12 steps, or about 1.08 s. The loop pauses on detach and resumes on attach
 * while rotating stays set. The view's measured size is the bitmap's size.
 */
package com.cyveren.running.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class RotateableView extends View {

    private int width;
    private int height;
    private float angle;

    private boolean enabled = true;
    private boolean rotating = false;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view.
     */
    private Handler rotateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            angle += 30;
            invalidate();
            sendEmptyMessageDelayed(0x08, 90);
        }
    };

    private int backgroundResId;
    private Bitmap bitmap;

    public RotateableView(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    public RotateableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void startRotation() {
        rotating = true;
        rotateHandler.sendEmptyMessage(0x08);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A rotation stopped by an earlier detach goes on again.
        if (rotating && !rotateHandler.hasMessages(0x08)) {
            rotateHandler.sendEmptyMessage(0x08);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the reposting, which would otherwise hold this view and its screen for good.
        rotateHandler.removeMessages(0x08);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotation pivots on the bitmap's center, which is also the view's center because
        // onMeasure sizes the view to the bitmap.
        canvas.rotate(angle, width / 2f, height / 2f);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //创建画笔，抗锯齿
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bitmap != null) {
            height = bitmap.getHeight();
            width = bitmap.getWidth();
        }
        // This replaces the parent's result. With no bitmap yet, width and height are still 0, so
        // the view measures 0 by 0.
        setMeasuredDimension(width, height);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // super is not called, so the resource never becomes a real background and is only drawn
        // in onDraw.
        this.backgroundResId = resId;
        bitmap = BitmapFactory.decodeResource(context.getResources(), backgroundResId);
        // The size comes from the bitmap, so a view already measured must be measured again.
        requestLayout();
        invalidate();
    }
}
