/*
 * Gates both touch paths of NestedScrollView on one flag: while it is false the view neither
 * intercepts nor handles touches, so its children keep the drags; while it is true it acts as a
 * plain NestedScrollView.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NestedScrollView whose own scrolling can be switched off (setNeedScroll(false)), so a list
 * inside it takes the drags instead.
 */
public class JudgeNestedScrollView extends NestedScrollView {
    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return needScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the gesture, so touches that reach this view are not consumed
        // and go back up to its parent.
        return needScroll ? super.onTouchEvent(ev) : false;
    }
}
