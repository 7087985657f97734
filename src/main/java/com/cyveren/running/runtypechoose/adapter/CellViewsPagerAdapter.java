/*
 * Backs a ViewPager with a fixed list of views the caller built. Each page is the list's view at
 * that position: it is added to the pager when shown and removed when dropped, and the view itself
 * is the page key that isViewFromObject compares.
 */
package com.cyveren.running.runtypechoose.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over ready-made card views, one view a page; a view still in another parent is moved over.
 */
public class CellViewsPagerAdapter extends PagerAdapter {
    private final List<? extends View> mViews;

    public CellViewsPagerAdapter(List<? extends View> views) {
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
        // addView throws on a view that still has a parent, so it is detached from that parent
        // first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only removes the view from the pager; it stays in the list for reuse.
        container.removeView((View) object);
    }
}
