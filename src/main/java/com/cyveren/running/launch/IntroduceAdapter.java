/*
 * Pager adapter over a fixed list of prebuilt views. instantiateItem adds the view at the given
 * position to the container and returns that same view as the page key, isViewFromObject matches
 * views to keys by equality, and destroyItem removes the view again. A null list gives zero pages.
 */
package com.cyveren.running.launch;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class IntroduceAdapter extends PagerAdapter {

    private List<ImageView> mChildsView = new ArrayList<>();

    public IntroduceAdapter(List<ImageView> childsView) {
        this.mChildsView = childsView;
    }

    @Override
    public int getCount() {
        return mChildsView == null ? 0 : mChildsView.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mChildsView.get(position));
        return mChildsView.get(position);
    }

}
