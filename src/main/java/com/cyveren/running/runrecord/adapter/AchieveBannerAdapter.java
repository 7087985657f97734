/*
 * Feeds a pager a fixed list of pre-built banner cell views; each page's key object is the view
 * itself, added to the container when the page is instantiated and removed when it is destroyed.
 */
package com.cyveren.running.runrecord.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyveren.running.runrecord.widget.AchieveBannerCellView;

import java.util.List;

public class AchieveBannerAdapter extends PagerAdapter {
    private List<AchieveBannerCellView> listViews;// content

    public AchieveBannerAdapter(List<AchieveBannerCellView> listViews) {
        this.listViews = listViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, so the list must not be reordered between instantiate and destroy,
        // or a different view would be removed.
        container.removeView(listViews.get(position));
    }

    @Override
    public int getCount() {
        if (listViews == null) {
            // A null list is treated as empty, giving zero pages instead of a
            // NullPointerException.
            return 0;
        } else {
            return listViews.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(listViews.get(position));
        return listViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }
}
