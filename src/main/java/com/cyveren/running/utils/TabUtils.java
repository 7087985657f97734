/*
 * Adjusts the tab views inside a support-library TabLayout. It reaches the private tab strip
 * through reflection, and for per-tab sizing also each tab's private text view, then rewrites
 * padding, layout params and dividers. setTabLayoutIndicator and setIndicatorWidth post their work
 * to the TabLayout so it runs after the current layout pass, when widths can be read. If a width
 * is still 0, they measure the view unconstrained. A reflection failure is printed, and any tabs
 * not yet reached stay unchanged.
 */
package com.cyveren.running.utils;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabUtils {

    /**
     * Gives every tab an equal share of the strip width (width 0, weight 1), then insets each one
     * by the given dip margins. The margins are converted to pixels with the system display
     * metrics and truncated.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip, int bottomDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());
        int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                bottomDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that the margins alone decide the inset.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            params.bottomMargin = bottom;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Shrinks each tab to the width of its text and keeps it centred: the left and right margins
     * are each half the spare width. For example, a 200 px tab with 80 px text gets 60 px on each
     * side.
     */
    public static void setTabLayoutIndicator(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    final LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        // measure(0, 0) passes an UNSPECIFIED spec, so before layout has run the
                        // measured width is the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        // The tab width is read before the margins are changed, so the split uses
                        // the tab's current width.
                        int tabWidth = tabView.getWidth();
                        if (tabWidth == 0) {
                            tabView.measure(0, 0);
                            tabWidth = tabView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = params.rightMargin = (tabWidth - width)/2;
                        tabView.setLayoutParams(params);
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setTabLayoutDivider(TabLayout tabLayout) {
        setTabLayoutDivider(tabLayout, 12);
    }

    /**
     * Shows dividers only between tabs, not at the ends. Each divider is a drawable width pixels
     * wide and 1 px tall, coloured with the default tab text colour. The one-argument overload
     * passes 12.
     */
    public static void setTabLayoutDivider(TabLayout tabLayout, int width) {
        // Child 0 of the TabLayout is taken to be the tab strip.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(tabLayout.getTabTextColors().getDefaultColor());
        divider.setSize(width, 1);
        linearLayout.setDividerDrawable(divider);
    }

    /**
     * Sets each tab's width to its text width and puts the same margin, DensityUtils.dip2px of 10,
     * on both sides. Tabs end up as wide as their labels, with even gaps between them.
     */
    public static void setIndicatorWidth(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                //拿到tabLayout的第一个子视图，即tab容器
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int margin = DensityUtils.dip2px(tabLayout.getContext(), 10);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
