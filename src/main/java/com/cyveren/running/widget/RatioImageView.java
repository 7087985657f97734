/*
 * Image view whose height is derived from its measured width and a width-to-height ratio.
 */
package com.cyveren.running.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyveren.running.R;

@SuppressLint("AppCompatCustomView")
public class RatioImageView extends ImageView {

    /**
     * Default kept when the view is created from code or with a style; the XML attribute
     * constructor overwrites it.
     */
    private float mRatio = 2.35f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RatioImageView);
        // Reads the first styleable attribute with a default of 0, so an XML view without it gets
        // ratio 0 and measures normally.
        mRatio = typedArray.getFloat(0, 0);
        typedArray.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect at the next measure pass.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height becomes width divided by ratio and is forced exactly; e.g. width 470 with ratio
        // 2.35 gives 200, and the int cast drops any fraction. A ratio of 0 leaves the parent's
        // height spec untouched.
        if (mRatio != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (widthSize / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
