/*
 * Builds its views in code: two rows of equal-width options, then a confirm button. Each row is
 * backed by a title array and a parallel value array. Tapping an option only moves that row's
 * selected index and recolours the options. The listener is told only when 确定 is tapped, with the
 * values at the two indices. The indices persist while the panel is hidden, so reopening it shows
 * the last choice.
 */
package com.cyveren.running.dynamiclist.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The feed's filter panel, dropped in under the tab bar: whose dynamics to show by sex (不限 / 男 /
 * 女, sent as -1 / 1 / 0) and by kind (不限 / 视频直播 / 路线直播, sent as -1 / 5 / 6). "确定" hands
 * the choice to the listener.
 */
public class DynamicFilterLayout extends LinearLayout {

    /**
     * The first argument is the sex value, and the second carries the kind value from TYPE_VALUES.
     */
    public interface OnFilterSelectedListener {
        void onSelect(int sex, int age);
    }

    private static final String[] SEX_TITLES = {"不限", "男", "女"};
    /**
     * Same order as SEX_TITLES; the index chosen by tapping a title reads its value from this
     * array.
     */
    private static final int[] SEX_VALUES = {-1, 1, 0};
    private static final String[] TYPE_TITLES = {"不限", "视频直播", "路线直播"};
    private static final int[] TYPE_VALUES = {-1, 5, 6};
    private static final int COLOR_SELECTED = Color.parseColor("#FF6A00");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final TextView[] mSexViews = new TextView[SEX_TITLES.length];
    private final TextView[] mTypeViews = new TextView[TYPE_TITLES.length];
    /**
     * Index 0 is 不限, so an untouched panel reports -1 for both.
     */
    private int mSexIndex = 0;
    private int mTypeIndex = 0;
    private OnFilterSelectedListener mListener;

    public DynamicFilterLayout(Context context) {
        this(context, null);
    }

    public DynamicFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        // 16dp at the sides, and half that above and below.
        setPadding(padding, padding / 2, padding, padding / 2);

        addView(label(context, "性别"));
        addView(optionRow(context, SEX_TITLES, mSexViews, true));
        addView(label(context, "类型"));
        addView(optionRow(context, TYPE_TITLES, mTypeViews, false));

        TextView ensure = new TextView(context);
        ensure.setText("确定");
        ensure.setGravity(Gravity.CENTER);
        ensure.setTextColor(Color.WHITE);
        ensure.setBackgroundColor(COLOR_SELECTED);
        ensure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dp(40));
        params.topMargin = dp(12);
        addView(ensure, params);
        ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // For example, tapping 女, then 路线直播, then 确定 reports onSelect(0, 6). With no
                    // listener set, the tap does nothing.
                    mListener.onSelect(SEX_VALUES[mSexIndex], TYPE_VALUES[mTypeIndex]);
                }
            }
        });
        // Runs only after both rows exist, because it recolours every holder and an empty holder
        // slot would fail.
        updateSelection();
        // Hidden until the tab bar's filter button drops it in.
        setVisibility(GONE);
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(Color.parseColor("#999999"));
        view.setPadding(0, dp(8), 0, dp(4));
        return view;
    }

    /**
     * Fills holders in title order so updateSelection can find each option by its index, and
     * sexRow decides which index a tap changes. Zero width with weight 1 splits the row evenly, so
     * three options take a third each.
     */
    private LinearLayout optionRow(Context context, String[] titles, TextView[] holders, final boolean sexRow) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            TextView option = new TextView(context);
            option.setText(titles[i]);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Copied to a final local so that each click handler keeps its own index.
            final int index = i;
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sexRow) {
                        mSexIndex = index;
                    } else {
                        mTypeIndex = index;
                    }
                    updateSelection();
                }
            });
            holders[i] = option;
            row.addView(option, new LayoutParams(0, dp(36), 1f));
        }
        return row;
    }

    private void updateSelection() {
        for (int i = 0; i < mSexViews.length; i++) {
            mSexViews[i].setTextColor(i == mSexIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
        for (int i = 0; i < mTypeViews.length; i++) {
            mTypeViews[i].setTextColor(i == mTypeIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int dp(float value) {
        // Rounded to whole pixels: 36dp at density 2.75 is 99px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        mListener = listener;
    }
}
