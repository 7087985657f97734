/*
 * A ScrollView that forwards each scroll position change to a single optional listener. The
 * listener gets the view itself with the new and old horizontal and vertical offsets, and setting
 * a new listener replaces the old one.
 */
package com.cyveren.running.medal.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {


    /**
     * Stays null until setScrollViewListener is called, and setting it back to null turns the
     * callback off again.
     */
    private ScrollViewListener listener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    // 当滚动条改变的时候回调的方法（l:当前水平滑动的距离 t：当前垂直滑动的距离）
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the change first, so the listener only sees offsets the view has
        // already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener sl) {
        listener = sl;
    }

}
