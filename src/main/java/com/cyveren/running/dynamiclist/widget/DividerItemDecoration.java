/*
 * Reserves the gap in getItemOffsets and paints it in onDraw. Both use hasDivider, so only rows
 * that were given space get a rectangle. The height is converted to pixels once, in the
 * constructor.
 */
package com.cyveren.running.dynamiclist.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A grey gap of the given height in dp below the rows of a vertical list: 1 for a thin line
 * between rows, 8 or 10 for the space between cards. The last row gets none unless drawLast is set.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;
    private final boolean mDrawLast;

    public DividerItemDecoration(int heightDp, Context context) {
        this(heightDp, context, false);
    }

    public DividerItemDecoration(int heightDp, Context context, boolean drawLast) {
        mPaint.setColor(Color.parseColor(heightDp > 1 ? "#F2F2F2" : "#E5E5E5"));
        // Always at least one pixel: 8dp at density 3 is 24px, 1dp at density 0.75 rounds up to 1,
        // and 0dp also gives 1.
        mHeight = Math.max(1, Math.round(heightDp * context.getResources().getDisplayMetrics().density));
        mDrawLast = drawLast;
    }

    private boolean hasDivider(int position, int count) {
        // A negative position, from a view no longer bound to the adapter, gets no divider. With 5
        // items, rows 0 to 3 get one, and row 4 also gets one when drawLast is set.
        return position >= 0 && (mDrawLast ? position < count : position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, hasDivider(position, state.getItemCount()) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), count)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the gap under its row while the row animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
