/*
 * A RelativeLayout that creates tinted heart views and hands each one to a HeartAnimator, with
 * this layout as the parent. The animator is built once from the layout's styled attributes. It
 * can be swapped out, which first clears every child's animation and removes the children.
 */
package com.cyveren.running.find.runonlive.maps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyveren.running.R;

public class HeartLayout extends RelativeLayout {

    private HeartAnimator animator;

    public HeartLayout(Context context) {
        super(context);
        initStyle(null, 0);
    }

    public HeartLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initStyle(attrs, 0);
    }

    public HeartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(attrs, defStyle);
    }

    private void initStyle(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HeartLayout, defStyle, 0);
        animator = new FloatingHeartAnimator(HeartAnimator.styleParser.parse(a));
        a.recycle();
    }

    public void addHeart(int color) {
        HeartView heartView = new HeartView(getContext());
        heartView.setColor(color);
        animator.animate(heartView, this);
    }

    @Override
    public void clearAnimation() {
        // The child count is read once, and the loop only clears animations; removeAllViews runs
        // after it so the indices stay valid during the loop.
        for (int i = 0, z = getChildCount(); i < z; i++) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        removeAllViews();
    }

    public HeartAnimator getAnimator() {
        return animator;
    }

    public void setAnimator(HeartAnimator mAnimator) {
        clearAnimation();
        this.animator = mAnimator;
    }
}
