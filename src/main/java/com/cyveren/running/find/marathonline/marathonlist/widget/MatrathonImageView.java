/*
 * Sizes an ImageView to the width it is offered and a height of 5/11 of that width, ignoring the
 * height spec.
 */
package com.cyveren.running.find.marathonline.marathonlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class MatrathonImageView extends ImageView {

    public MatrathonImageView(Context context) {
        super(context);
    }

    public MatrathonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatrathonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * super runs first so the normal measuring happens, then its size is replaced. Example: width
     * 1100 gives 1100 × 5 / 11.0 = 500 high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * 5 / 11.0f);  //高度为宽度的5/11
        setMeasuredDimension(width, height);
    }
}
