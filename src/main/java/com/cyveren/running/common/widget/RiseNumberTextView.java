/*
 * Animates its text from 0 up to a stored target with a ValueAnimator. Set the target with
 * setIntTarget or setFloatTarget, and optionally setDuration, before calling start, because start
 * reads these values when it builds the animator. Each frame formats the animated value either as
 * an integer or with one decimal.
 */
package com.cyveren.running.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * TextView that counts up from 0 to its target when start() is called: an int target shows whole
 * numbers, a float target one decimal.
 */
public class RiseNumberTextView extends AppCompatTextView {
    /** setColor: white figures (on dark backgrounds). */
    public static final int COLOR_LIGHT = 1;
    /** setColor: dark figures (on light backgrounds). */
    public static final int COLOR_DARK = 2;

    /**
     * Stored as a float for both kinds, so int targets above 16,777,216 may be rounded.
     */
    private float mTarget;
    private boolean mIsInt;
    /**
     * Milliseconds, 1000 by default.
     */
    private long mDuration = 1000;
    private ValueAnimator mAnimator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntTarget(int target) {
        mTarget = target;
        mIsInt = true;
    }

    public void setFloatTarget(float target) {
        mTarget = target;
        mIsInt = false;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    /** COLOR_LIGHT or COLOR_DARK; other values keep the current colour. */
    public void setColor(int type) {
        if (type == COLOR_LIGHT) {
            setTextColor(Color.WHITE);
        } else if (type == COLOR_DARK) {
            setTextColor(Color.parseColor("#333333"));
        }
    }

    public void start() {
        // A restart cancels the running animation, so two animators never both write the text.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, mTarget);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((Float) animation.getAnimatedValue());
            }
        });
        // Shows 0 at once, before the animator's first frame.
        show(0);
        mAnimator.start();
    }

    private void show(float value) {
        if (mIsInt) {
            // Truncates: 2.7 shows 2, and the last frame shows the int target.
            setText(String.valueOf((int) value));
        } else {
            // Locale.US keeps the decimal separator a dot; 3.14 shows 3.1.
            setText(String.format(Locale.US, "%.1f", value));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // end() jumps to the final value and fires a last update, instead of leaving the
            // animation running on a detached view.
            mAnimator.end();
        }
    }
}
