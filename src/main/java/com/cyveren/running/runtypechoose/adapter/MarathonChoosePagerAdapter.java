package com.cyveren.running.runtypechoose.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyveren.running.runtypechoose.widget.MarathonNotifyCellView;

import java.util.List;

/**
 * Pages over ready-made event reminder cards, one view a page.
 */
public class MarathonChoosePagerAdapter extends PagerAdapter {
    private final List<MarathonNotifyCellView> mViews;

    public MarathonChoosePagerAdapter(List<MarathonNotifyCellView> views) {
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
