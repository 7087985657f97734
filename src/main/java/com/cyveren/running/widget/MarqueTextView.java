/*
 * A text view that always reports itself as focused, so that marquee scrolling, which TextView
 * runs only for a focused or selected view, works without the view taking real focus.
 */
package com.cyveren.running.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 无论textview是否设置了focusable属性为true，isFocused都会返回true，这样textview就具备了获取焦点的条件，不需要通过点击获取焦点，选中即可获取焦点
 */
public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueTextView(Context context) {
        super(context);
    }

    /**
     * The result is true for every instance, so any code that checks this view's focus also sees
     * it as focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
