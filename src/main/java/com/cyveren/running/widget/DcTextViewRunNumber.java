package com.cyveren.running.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A number that counts up to its value: setShowNum gives the value and its decimals, setRunCount
 * how many steps the count takes, startRun starts it (one step each 25 ms).
 */
public class DcTextViewRunNumber extends AppCompatTextView {
    private static final long STEP_MS = 25;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BigDecimal target = BigDecimal.ZERO;
    private int scale;
    private int runCount = 40;
    private int step;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            if (step >= runCount) {
                setText(target.setScale(scale, RoundingMode.HALF_UP).toPlainString());
                return;
            }
            BigDecimal value = target.multiply(BigDecimal.valueOf(step)).divide(BigDecimal.valueOf(runCount), scale, RoundingMode.DOWN);
            setText(value.toPlainString());
            handler.postDelayed(this, STEP_MS);
        }
    };

    public DcTextViewRunNumber(Context context) {
        super(context);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The value to count up to (a decimal string) and how many decimals to show. */
    public void setShowNum(String number, int decimals) {
        try {
            target = new BigDecimal(number.trim());
        } catch (RuntimeException e) {
            target = BigDecimal.ZERO;
        }
        scale = Math.max(0, decimals);
    }

    /** How many steps the count takes; at least one. */
    public void setRunCount(int runCount) {
        this.runCount = Math.max(1, runCount);
    }

    public void startRun() {
        handler.removeCallbacks(tick);
        step = 0;
        setText(BigDecimal.ZERO.setScale(scale).toPlainString());
        handler.postDelayed(tick, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
