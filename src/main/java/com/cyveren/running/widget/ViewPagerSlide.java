/*
 * A ViewPager whose swiping can be switched on and off. While isSlide is false, both touch hooks
 * return false before reaching the parent class, so no drag is intercepted or handled. Swiping
 * stays off until setSlide(true) is called.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以设置是否滑动的viewpager
 */

public class ViewPagerSlide extends ViewPager {
    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用它来设置可否滑动
     */
    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        return this.isSlide && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.isSlide && super.onTouchEvent(event);
    }
}
