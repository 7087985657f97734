/*
 * BaseAdapter over a string array that builds each row in code as a centred 16sp TextView 48dp
 * tall, reuses the view the list passes back when there is one, and sets the choice text for the
 * position.
 */
package com.cyveren.running.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the bottom choice sheet: one centred text per choice.
 */
public class CommonListBottomSheetAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept as the array given; a null array counts as no rows.
     */
    private final String[] mItems;

    public CommonListBottomSheetAdapter(Context context, String[] items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public String getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row this adapter makes is a TextView, so a recycled view can be cast directly.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#333333"));
            // Fills the list's width; the height is 48dp in pixels, for example 48 × 3 = 144 px at
            // density 3.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * mContext.getResources().getDisplayMetrics().density)));
        }
        textView.setText(getItem(position));
        return textView;
    }
}
