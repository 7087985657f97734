package com.cyveren.running.runtypechoose.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyveren.running.runtypechoose.widget.RunningTypeCellView;

import java.util.List;

/**
 * Pages over ready-made run-type cards, one view a page.
 */
public class RunTypeChoosePagerAdapter extends PagerAdapter {
    private final List<RunningTypeCellView> mViews;

    public RunTypeChoosePagerAdapter(List<RunningTypeCellView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
