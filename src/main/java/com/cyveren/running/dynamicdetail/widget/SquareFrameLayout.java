/*
 * Forces the frame to be square: its side is the size from the width spec, and children are
 * measured as if width and height were both exactly that size.
 */
package com.cyveren.running.dynamicdetail.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is used; its mode and the whole height spec are
        // ignored, so a 300 px wide slot gives 300 x 300 whatever height was offered.
        int squareMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
        int exactSpec = View.MeasureSpec.makeMeasureSpec(squareMeasureSpec, View.MeasureSpec.EXACTLY);
        super.onMeasure(exactSpec, exactSpec);
        // This runs after super so the square size replaces whatever size FrameLayout worked out
        // from its children, padding or minimum size.
        setMeasuredDimension(squareMeasureSpec, squareMeasureSpec);
    }
}
