/*
 * Draws a filled orange rectangle one item wide. Its left edge sits at (mPosition + mOffset) item
 * widths, where the item width is the view width divided by itemCount. Callers move it with
 * setPositionOffset and may fix the count with setSumItems. Each setter invalidates, and every
 * draw recomputes the count.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The bar under a row of equal-width tabs. It is one tab wide and follows the pager:
 * setPositionOffset(position, offset) puts it at (position + offset) tab widths. The number of
 * tabs is set with setSumItems; until then it is the page count of the window's ViewPager.
 */
public class RetangleIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 or less means the count comes from the first ViewPager found in the view tree.
     */
    private int mSumItems;
    private int mPosition;
    private float mOffset;

    public RetangleIndicatorView(Context context) {
        this(context, null);
    }

    public RetangleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RetangleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#FF8800"));
    }

    public void setSumItems(int sumItems) {
        mSumItems = sumItems;
        invalidate();
    }

    public void setPositionOffset(int position, float offset) {
        mPosition = position;
        mOffset = offset;
        invalidate();
    }

    private int itemCount() {
        if (mSumItems > 0) {
            return mSumItems;
        }
        // Searched depth-first from the root view on every draw, in child order, so the first
        // ViewPager in the window is used.
        ViewPager pager = findPager(getRootView());
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            return pager.getAdapter().getCount();
        }
        // The fallback of 1 avoids dividing by zero and makes the bar span the full width.
        return 1;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemWidth = (float) getWidth() / itemCount();
        // Width 300 with 3 items gives itemWidth 100; position 1 with offset 0.5 places the bar
        // from 150 to 250.
        float left = (mPosition + mOffset) * itemWidth;
        canvas.drawRect(left, 0, left + itemWidth, getHeight(), mPaint);
    }
}
