/*
 * A horizontal tab bar that builds one equal-width text tab per title, with an indicator strip
 * underneath. Registered as a ViewPager page listener, it moves the indicator while scrolling and
 * marks the selected tab as activated. It reports scrolls, page changes and tab taps to a single
 * OnTabChangeListener, which decides whether to switch pages.
 */
package com.cyveren.running.find.runonlive.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.RetangleIndicatorView;

/**
 * 现场直播的Tab切换
 */
public class RunTabLayout extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Position of the currently activated tab, updated only by onPageSelected.
     */
    private int mIndex = 0;

    private String[] mDatas = null;

    private RadioGroup mContainerLayout;

    private OnTabChangeListener mListener;

    private RetangleIndicatorView mIndicatorView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public RunTabLayout(Context context) {
        this(context, null);
    }

    public RunTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view places the RadioGroup container and the indicator inside it
        // before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_run_tab_layout, this);
        mContainerLayout = (RadioGroup) findViewById(R.id.container_layout);
        mIndicatorView = (RetangleIndicatorView) findViewById(R.id.indicator);
    }

    public int getCurrentIndex() {
        return mIndex;
    }

    /**
     * A null or empty array is stored but leaves the existing tabs and indicator as they were.
     */
    public void setDatas(String[] data) {

        this.mDatas = data;

        if (mDatas == null || mDatas.length == 0) {
            return;
        }

        if(mIndicatorView != null) {
            mIndicatorView.setSumItems(data.length);
        }

        if (mContainerLayout != null) {
            mContainerLayout.removeAllViews();
            // One params object with width 0 and weight 1 is shared by every tab, so four titles
            // each take a quarter of the width.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1.0F;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            for (int i = 0; i < mDatas.length; i++) {
                final TextView textView = new TextView(getContext());
                textView.setText(mDatas[i]);
                textView.setTextColor(getContext().getResources().getColorStateList(R.color.selector_record_tab_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                // The activated state selects the tab's text colour from the colour selector.
                textView.setActivated(mIndex == i);
                // Each tab's id is its position, which onClick reports as resId.
                textView.setId(i);
                textView.setGravity(Gravity.CENTER);
                textView.setClickable(true);
                textView.setOnClickListener(this);
                mContainerLayout.addView(textView, layoutParams);
            }
        }
    }

    public void setmListener(OnTabChangeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onPageScrolled(int i, float p, int i2) {
        // Page index plus the fraction scrolled, for example 1 and 0.5 halfway between the second
        // and third pages, lets the indicator slide continuously.
        mIndicatorView.setPositionOffset(i, p);
        if(mListener != null) mListener.onPageScrolled(i, p);
    }

    @Override
    public void onPageSelected(int i) {
        // The new tab is activated and the previous one deactivated before mIndex moves, so the
        // listener sees the new position.
        mContainerLayout.getChildAt(i).setActivated(true);
        mContainerLayout.getChildAt(mIndex).setActivated(false);
        mIndex = i;
        if(mListener != null) {
            mListener.onPageChanged(mIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v != null && v instanceof TextView) {
            //点击的是Tab才生效
            if(mListener != null) {
                // The index passed is the tab still current; the tapped position arrives as the
                // view id.
                mListener.onSelect(mIndex, id);
            }
        }
    }

    /**
     * Callbacks the host implements: a tab was tapped, the pager is scrolling, or a new page was
     * settled on.
     */
    public interface OnTabChangeListener {
        void onSelect(int index, int resId);
        void onPageScrolled(int i, float p);
        void onPageChanged(int index);
    }
}
