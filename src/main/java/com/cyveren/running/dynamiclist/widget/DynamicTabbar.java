/*
 * Builds the bar in code as two stacked rows. The first is a 44 dp row holding the filter button,
 * three equal-weight tabs and a publish button with a hidden dot; the second is a 2 dp indicator
 * strip. Every click goes to one OnTabActionListener as a TABACTION, and tabs are told apart by
 * the index stored in their tag. Tab highlighting does not follow clicks: it changes only when
 * setScrollProgress reports a settled page. onLayout sizes the indicator to one tab once widths
 * are known, and the filter button keeps its own open flag, which callers can reset with
 * setmIsOpen.
 */
package com.cyveren.running.dynamiclist.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveren.running.common.utils.UserManager;

import java.util.Map;

/**
 * The feed tab's top bar: the three list tabs (全部 / 同城 / 好友) with an indicator that follows the
 * pager, the filter button (opens the filter panel, or closes it while open) and the publish button
 * (tap to pick how to publish, long press for a text-only dynamic), which carries a dot while there
 * are unread watermark notices.
 */
public class DynamicTabbar extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    public enum TABACTION {
        ALL_DYNAMIC, CITY_DYNAMIC, FRIEND_DYNAMIC, PUBLISH_DYNAMIC, FILTER, CLOSE_FILTERVIEW
    }

    public interface OnTabActionListener {
        void doTabAction(TABACTION action);

        void doLongClickTabAction(TABACTION action);
    }

    private static final String[] TAB_TITLES = {"全部", "同城", "好友"};
    /**
     * This array runs parallel to TAB_TITLES: the index in each tab's tag picks the action from
     * here, so both arrays must keep the same order and length.
     */
    private static final TABACTION[] TAB_ACTIONS = {TABACTION.ALL_DYNAMIC, TABACTION.CITY_DYNAMIC, TABACTION.FRIEND_DYNAMIC};
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final TextView[] mTabs = new TextView[TAB_TITLES.length];
    private final LinearLayout mTabRow;
    private final View mIndicator;
    private final TextView mFilterView;
    private final TextView mPublishView;
    private final View mWaterMarkDot;
    private OnTabActionListener mListener;
    /** The filter panel is open: the filter button then closes it. */
    private boolean mIsOpen = false;
    /**
     * Index of the highlighted tab, from 0 to 2; it starts on the first tab.
     */
    private int mSelected = 0;

    public DynamicTabbar(Context context) {
        this(context, null);
    }

    public DynamicTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int barHeight = dp(44);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        mFilterView = textButton(context, "筛选");
        bar.addView(mFilterView, new LayoutParams(dp(56), LayoutParams.MATCH_PARENT));

        mTabRow = new LinearLayout(context);
        mTabRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = textButton(context, TAB_TITLES[i]);
            tab.setTag(i);
            mTabs[i] = tab;
            mTabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        bar.addView(mTabRow, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        FrameLayout publishLayout = new FrameLayout(context);
        mPublishView = textButton(context, "发布");
        publishLayout.addView(mPublishView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWaterMarkDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mWaterMarkDot.setBackground(dot);
        mWaterMarkDot.setVisibility(GONE);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END);
        dotParams.topMargin = dp(10);
        dotParams.rightMargin = dp(8);
        publishLayout.addView(mWaterMarkDot, dotParams);
        bar.addView(publishLayout, new LayoutParams(dp(56), LayoutParams.MATCH_PARENT));

        mIndicator = new View(context);
        mIndicator.setBackgroundColor(Color.parseColor("#FF6A00"));
        LayoutParams indicatorParams = new LayoutParams(0, dp(2));
        // The left margin equals the filter button's 56 dp width, so at translation 0 the
        // indicator sits under the first tab.
        indicatorParams.leftMargin = dp(56);
        addView(mIndicator, indicatorParams);

        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mFilterView.setOnClickListener(this);
        mPublishView.setOnClickListener(this);
        mPublishView.setOnLongClickListener(this);
        // Colours the tabs once so the first one shows as selected before any pager callback
        // arrives.
        updateTabColors();
    }

    private TextView textButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(COLOR_NORMAL);
        return view;
    }

    private int dp(float value) {
        // Rounds to whole pixels; at density 2.75, 56 dp gives 154 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The tab row's width is known only after layout, so the indicator width is set here. With
        // a 300 px row, each tab and the indicator are 100 px wide.
        int tabWidth = mTabRow.getWidth() / TAB_TITLES.length;
        // Checking the current width stops this from posting again on every layout pass once the
        // indicator already matches.
        if (tabWidth > 0 && mIndicator.getLayoutParams().width != tabWidth) {
            mIndicator.getLayoutParams().width = tabWidth;
            final int selected = mSelected;
            // The width changes during a layout pass, so the relayout and the move under the
            // selected tab are posted to run after it. The selected index is captured now.
            post(new Runnable() {
                @Override
                public void run() {
                    mIndicator.requestLayout();
                    setScrollProgress(selected, 0f);
                }
            });
        }
    }

    public void setOnTabActionListener(OnTabActionListener listener) {
        mListener = listener;
    }

    /** Follows the pager: page position plus the offset of the swipe towards the next page. */
    public void setScrollProgress(int position, float offset) {
        int tabWidth = mTabRow.getWidth() / TAB_TITLES.length;
        // With 100 px tabs, position 1 and offset 0.5 put the indicator at 150 px, halfway between
        // the second and third tabs.
        mIndicator.setTranslationX((position + offset) * tabWidth);
        // Only a settled page (offset exactly 0) inside the three tabs moves the highlight, so the
        // colours stay put mid-swipe.
        if (offset == 0f && position >= 0 && position < mTabs.length) {
            mSelected = position;
            updateTabColors();
        }
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(i == mSelected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /** Tells the bar whether the filter panel is open (it is closed from outside after a pick). */
    public void setmIsOpen(boolean isOpen) {
        mIsOpen = isOpen;
    }

    /** Unread watermark notices, as the IM receiver counted them. */
    public int getWaterMarkNum() {
        Map<String, Object> counts = UserManager.getMessageCounts();
        // A missing count map, a missing key or a value that is not an Integer all read as 0.
        Object value = counts == null ? null : counts.get("num_watermark");
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void showWaterMarkDot() {
        mWaterMarkDot.setVisibility(VISIBLE);
    }

    public void hideWaterMarkDot() {
        mWaterMarkDot.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored entirely, and the filter flag does not toggle
        // either.
        if (mListener == null) {
            return;
        }
        if (v == mFilterView) {
            // The action is chosen before the flag flips: the first tap sends FILTER and marks the
            // panel open, and the next sends CLOSE_FILTERVIEW. If the panel is closed elsewhere
            // without setmIsOpen(false), the next tap sends CLOSE_FILTERVIEW again.
            mListener.doTabAction(mIsOpen ? TABACTION.CLOSE_FILTERVIEW : TABACTION.FILTER);
            mIsOpen = !mIsOpen;
        } else if (v == mPublishView) {
            mListener.doTabAction(TABACTION.PUBLISH_DYNAMIC);
        } else if (v.getTag() instanceof Integer) {
            int index = (Integer) v.getTag();
            // A tab tap only reports its action; the highlight moves when the pager then calls
            // setScrollProgress.
            mListener.doTabAction(TAB_ACTIONS[index]);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mListener != null && v == mPublishView) {
            mListener.doLongClickTabAction(TABACTION.PUBLISH_DYNAMIC);
            // Returning true consumes the long press, so the publish click does not also fire.
            return true;
        }
        return false;
    }
}
