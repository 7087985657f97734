/*
 * A custom-drawn text picker. onDraw paints the selected item on the centre row between two lines,
 * with its neighbours above and below, all shifted by mScrollOffset. Touch moves add finger travel
 * to mScrollOffset. Once the offset reaches half a row, mSelected moves by whole rows and those
 * rows are subtracted from the offset, so it stays within about half a row. Lifting the finger
 * snaps the offset back to 0, and setData replaces the items and resets the selection.
 */
package com.cyveren.running.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel of texts: five rows are visible, the middle one is the selection.
 * Dragging scrolls it and it settles on the nearest row.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final List<String> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private int mSelected;
    /**
     * Pixel shift of the drawn rows from their resting place; positive when the finger has moved
     * down.
     */
    private float mScrollOffset;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /** Shows these texts with the first one selected. */
    public void setData(List<String> data) {
        mItems.clear();
        if (data != null) {
            mItems.addAll(data);
        }
        mSelected = 0;
        mScrollOffset = 0;
        invalidate();
    }

    /** The selected text, or null when the wheel is empty. */
    public String getSelectedText() {
        // mSelected stays in range through setData's reset and the clamp in onTouchEvent.
        return mItems.isEmpty() ? null : mItems.get(mSelected);
    }

    private float rowHeight() {
        // Before layout getHeight is 0, so two text heights are used, matching the row height
        // onMeasure asks for.
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ROWS : mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows, each twice the text size: 18sp at scaledDensity 2 is 36px text, 72px rows and
        // 360px in all; resolveSize caps this to the parent's limit.
        int height = (int) (mPaint.getTextSize() * 2 * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Rows crossed, rounded: with 72px rows an offset of 40 gives 1 and -30 gives 0.
                int rows = Math.round(mScrollOffset / rowHeight());
                if (rows != 0) {
                    // Dragging down (positive rows) moves to earlier items; the result is clamped
                    // to the list and stays 0 for an empty list.
                    int target = Math.max(0, Math.min(mItems.size() - 1, mSelected - rows));
                    mSelected = target;
                    // Whole rows are removed even when the clamp held the selection at an end, so
                    // the wheel does not keep drifting past its ends.
                    mScrollOffset -= rows * rowHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling or settle animation: the rows return to rest at once.
                mScrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, mLinePaint);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Distance from a row's centre to its text baseline, so the glyphs sit vertically centred.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Runs from -3 to 3, one row beyond each visible edge, so rows sliding in from outside
        // appear during a drag.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            // Indexes outside the list were skipped above, leaving blank rows near both ends.
            canvas.drawText(mItems.get(index), getWidth() / 2f, centerY + i * rowHeight + mScrollOffset + baseline, mPaint);
        }
    }
}
