package com.cyveren.running.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * CircleProgressBar's ring in grey and yellow, set by value out of the maximum (100).
 */
public class RoundCircleProgress extends CircleProgressBar {
    private static final float MAX_VALUE = 100;

    public RoundCircleProgress(Context context) {
        this(context, null);
    }

    public RoundCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.parseColor("#e5e5e5"));
        progressPaint.setColor(Color.parseColor("#fac62d"));
    }

    public float getMaxValue() {
        return MAX_VALUE;
    }

    /** Clamped to 0..getMaxValue(). */
    public void setValue(float value) {
        setProgress(Math.min(value, MAX_VALUE));
    }
}
