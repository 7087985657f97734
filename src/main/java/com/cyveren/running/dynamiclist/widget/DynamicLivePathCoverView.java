/*
 * Draws a fixed dot, a ring that grows out of it and fades, and a label to its right, all at fixed
 * dp offsets from the top-left corner. A looping ValueAnimator writes its 0-to-1 value into mPhase
 * and asks for a redraw on each frame. onDraw turns that phase into the ring's radius and alpha.
 * Callers drive it with start() and stop(), and detaching from the window also calls stop(), so no
 * animator keeps redrawing a view that is gone.
 */
package com.cyveren.running.dynamiclist.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Laid over the map picture of a path-live dynamic: a "直播中" mark with a dot pulsing out in rings
 * while the row is the active one (start / stop).
 */
public class DynamicLivePathCoverView extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public DynamicLivePathCoverView(Context context) {
        this(context, null);
    }

    public DynamicLivePathCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotPaint.setColor(Color.parseColor("#FF4A4A"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * density);
        mRingPaint.setColor(Color.parseColor("#FF4A4A"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * density);
    }

    public void start() {
        // Returning early keeps repeated start() calls, such as on every rebind, from stacking a
        // second animator on top of the running one.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1200);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(this);
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Setting the phase back to 0 and redrawing hides the ring, because onDraw draws it only
        // for a phase above 0.
        mPhase = 0f;
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mPhase = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = 16 * density;
        float cy = 16 * density;
        float dot = 4 * density;
        if (mPhase > 0f) {
            // Alpha falls from full to zero as the phase grows, while the radius grows by up to 8
            // dp. At density 2 and phase 0.5 the radius is 8 + 16 × 0.5 = 16 px and the alpha is
            // (int) 127.5 = 127.
            mRingPaint.setAlpha((int) (255 * (1f - mPhase)));
            canvas.drawCircle(cx, cy, dot + 8 * density * mPhase, mRingPaint);
        }
        canvas.drawCircle(cx, cy, dot, mDotPaint);
        // The baseline sits a third of the text size below the dot's centre, which puts the label
        // roughly level with the dot. Starting the text 10 dp right of the centre clears the 4 dp
        // dot.
        canvas.drawText("直播中", cx + 10 * density, cy + mTextPaint.getTextSize() / 3, mTextPaint);
    }
}
