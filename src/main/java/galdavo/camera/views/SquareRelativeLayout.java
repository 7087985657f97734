/*
 * Measures the RelativeLayout with the incoming specs after RatioMeasure.adjust has processed
 * them. It passes a ratio of 1.0f, the layout params, and the horizontal and vertical padding
 * totals.
 */
package galdavo.camera.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    /**
     * One holder, reused for every measure pass; adjust reads and writes its two spec fields in
     * place.
     */
    private final RatioMeasure.MeasureSpecs measuredSize = new RatioMeasure.MeasureSpecs();

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measuredSize.widthSpec = widthMeasureSpec;
        this.measuredSize.heightSpec = heightMeasureSpec;
        RatioMeasure.adjust(this.measuredSize, 1.0f, getLayoutParams(), getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
        super.onMeasure(this.measuredSize.widthSpec, this.measuredSize.heightSpec);
    }
}
