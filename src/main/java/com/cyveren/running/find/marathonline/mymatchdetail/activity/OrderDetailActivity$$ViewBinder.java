/*
 * Finds the refresh layout, the recycler view and the button in the given source by resource id,
 * casts each one and stores it in the matching field of the order detail activity. unbind sets the
 * same three fields back to null so the activity stops holding the views.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that is raised when the id is not in
        // the layout.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mRecycleView = null;
        target.button = null;
    }
}
