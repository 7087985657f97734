/*
 * Sizes a RoundImageView subclass from the width it is offered and ignores the height spec, so the
 * height is always that width divided by 2.2.
 */
package com.cyveren.running.find.compaigns.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyveren.running.common.widget.RoundImageView;

public class CommonScaleImageView extends RoundImageView {
    public CommonScaleImageView(Context context) {
        super(context);
    }

    public CommonScaleImageView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CommonScaleImageView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates, so a width of 100 pixels gives 100 / 2.2 = 45.45 and a height of 45.
        // When the width spec carries a size of 0, the height is 0 as well.
        setMeasuredDimension(width, (int)(width / 2.2f));
    }
}
