/*
 * A FrameLayout whose height is set equal to the width given by its parent.
 */
package com.cyveren.running.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height;
        width = MeasureSpec.getSize(widthMeasureSpec);

        height = width;

        // super has already measured the children against the original height spec; only this
        // layout's own size becomes square, so a 300 px width gives 300 by 300.
        setMeasuredDimension(width, height);
    }
}
