/*
 * A clickable view that counts rapid taps: each ACTION_UP within 700 ms of the previous one
 * extends the streak, and a slower one restarts it at 1. Halfway to maxClicks it shows a toast,
 * and at maxClicks it calls the registered listener.
 */
package com.cyveren.running.myprofile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyveren.running.common.utils.ToastUtils;

/**
 * 描述: 连续点击事件控件
 */
public class ContinueTouchView extends View {

    public ContinueTouchView(Context context) {
        this(context, null);
    }

    public ContinueTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinueTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setClickable(true);
    }

    /**
     * Starts at construction time, so even a first tap within 700 ms gives a count of 1, as a slow
     * tap does.
     */
    private long lastClickTime = System.currentTimeMillis();
    private int clickCount = 0;
    private int maxClicks = 10;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // With maxClicks 10, the fifth quick tap shows the toast and the tenth calls the
                // listener; an eleventh makes 11 and triggers nothing.
                if (Math.abs(lastClickTime - System.currentTimeMillis()) < 700) {
                    lastClickTime = System.currentTimeMillis();

                    clickCount += 1;
                    if (clickCount == maxClicks / 2) {
                        ToastUtils.getInstance().show("马上跳转到设置界面,继续点击");
                    }
                    if (listener != null && clickCount == maxClicks) {
                        listener.onClickTimesMax(clickCount);
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    clickCount = 1;
                }
                break;
            default:
                break;
        }
        // Returns the superclass result so normal click handling still runs.
        return super.onTouchEvent(event);
    }

    public void setListener(ClickTimesListener listener) {
        this.listener = listener;
    }

    private ClickTimesListener listener;

    public interface ClickTimesListener {
        void onClickTimesMax(int clickTimes);
    }
}
