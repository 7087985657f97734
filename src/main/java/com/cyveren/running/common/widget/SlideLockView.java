/*
 * Draws a rounded translucent track with centred label text and a round knob, and moves the knob
 * from touch events. A down touch on or to the left of the knob starts a drag, and move events
 * slide the knob with the finger inside the track. Lifting the finger with the knob at the far end
 * calls OpenLockListener.onOpenLockSuccess. Any up or cancel event puts the knob back at 0.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * "Slide to unlock" bar: the knob is dragged from the left; released at the right end it tells
 * the OpenLockListener, otherwise it springs back.
 */
public class SlideLockView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OpenLockListener mLockListener;
    /**
     * Left edge of the knob in pixels, from 0 to maxKnobX.
     */
    private float mKnobX;
    private boolean mDragging;

    public SlideLockView(Context context) {
        this(context, null);
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(0x66000000);
        mKnobPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmLockListener(OpenLockListener listener) {
        this.mLockListener = listener;
    }

    /**
     * The knob is a square as tall as the view.
     */
    private float knobSize() {
        return getHeight();
    }

    /**
     * Width 400 and height 60 give 340; the result is 0 when the view is narrower than it is tall.
     */
    private float maxKnobX() {
        return Math.max(0, getWidth() - knobSize());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press at or left of the knob's right edge starts a drag; returning false
                // for other presses means this view gets none of the rest of that gesture.
                mDragging = event.getX() <= mKnobX + knobSize();
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Centres the knob under the finger, clamped to the track: with height 60, x
                    // 100 gives 70.
                    mKnobX = Math.max(0, Math.min(maxKnobX(), event.getX() - knobSize() / 2));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The 1px slack accepts a knob that stopped just short of the end in float
                // coordinates; a cancel never unlocks.
                boolean unlocked = event.getActionMasked() == MotionEvent.ACTION_UP
                        && mDragging && mKnobX >= maxKnobX() - 1;
                mDragging = false;
                // Reset before the callback, so the knob is already back at the start when the
                // listener runs.
                mKnobX = 0;
                invalidate();
                if (unlocked && mLockListener != null) {
                    mLockListener.onOpenLockSuccess();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, mTrackPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Offsetting by half of ascent plus descent centres the text vertically on the middle
        // line.
        canvas.drawText("滑动解锁", getWidth() / 2f, radius - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        // The knob's radius is 85% of half the height, centred in its square.
        canvas.drawCircle(mKnobX + radius, radius, radius * 0.85f, mKnobPaint);
    }

    public interface OpenLockListener {
        void onOpenLockSuccess();
    }
}
