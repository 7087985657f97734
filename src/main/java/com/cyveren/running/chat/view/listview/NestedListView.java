/*
 * Sizes a ListView to the full height of all its adapter rows, so it can sit inside another
 * scrolling layout. onMeasure builds and measures each row, adds the dividers and reports the sum,
 * which is clipped only under an AT_MOST limit. The view is its own scroll and touch listener.
 * Both callbacks read listViewTouchAction and move the list by one pixel only when the adapter
 * holds more rows than MAXIMUM_LIST_ITEMS_VIEWABLE.
 */
package com.cyveren.running.chat.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 测量全部条目高度的 ListView，可嵌套在其他可滚动的布局中。
 */
public class NestedListView extends ListView implements ListView.OnTouchListener,
        ListView.OnScrollListener {

    /**
     * One WRAP_CONTENT params object, shared by every row that is a ViewGroup while it is
     * measured.
     */
    private ViewGroup.LayoutParams mParams;
    /**
     * Caps the rows measured and the dividers counted in onMeasure, and is the row count the
     * scroll nudges must exceed.
     */
    private static final int MAXIMUM_LIST_ITEMS_VIEWABLE = 100000000;
    private int listViewTouchAction;

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        listViewTouchAction = -1;
        // If a caller sets another listener, onScroll or onTouch below is no longer called.
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getAdapter() != null && ((getAdapter().getCount()) > MAXIMUM_LIST_ITEMS_VIEWABLE) && (listViewTouchAction == MotionEvent.ACTION_MOVE)) {
            scrollBy(0, -1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so the width, and under EXACTLY the height, are already measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int heightSpec;
        if (heightMode == MeasureSpec.EXACTLY) {
            // 如果有精确的约束，请使用这些
            heightSpec = getMeasuredHeight();
        } else {
            ListAdapter listAdapter = getAdapter();
            if (listAdapter == null || listAdapter.isEmpty()) {
                heightSpec = 0;
            } else {
                int totalHeight = 0;

                for (int i = 0; i < listAdapter.getCount(); i++) {
                    if (i < MAXIMUM_LIST_ITEMS_VIEWABLE) {
                        // Each row is inflated fresh with a null convertView, so every measure
                        // pass builds one view per adapter item.
                        View listItem = listAdapter.getView(i, null, this);
                        if (listItem instanceof ViewGroup) {
                            listItem.setLayoutParams(mParams);
                        }
                        listItem.measure(widthMeasureSpec, heightMeasureSpec);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                }
                // One divider per row, not per gap: 3 rows of 40px with a 2px divider give 120 + 6
                // = 126.
                totalHeight += getDividerHeight() * Math.min(listAdapter.getCount(), MAXIMUM_LIST_ITEMS_VIEWABLE);
                // With an AT_MOST size of 100, the 126 above is clipped to 100. Under UNSPECIFIED,
                // 126 is kept.
                if ((heightMode == MeasureSpec.AT_MOST) && (totalHeight > heightSize) && (totalHeight > heightSize)) {
                    heightSpec = heightSize;
                } else {
                    heightSpec = totalHeight;
                }
            }
        }
        setMeasuredDimension(getMeasuredWidth(), heightSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getAdapter() != null && ((getAdapter().getCount()) > (MAXIMUM_LIST_ITEMS_VIEWABLE)) && (listViewTouchAction == MotionEvent.ACTION_MOVE)) {
            scrollBy(0, 1);
        }
        // Returning false leaves the event to the ListView's own touch handling.
        return false;
    }
}
