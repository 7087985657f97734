/*
 * Wires the marathon list screen's views into the activity. bind looks up the refresh layout,
 * recycler view and tip layout by id in the given source, casts each one to its field's type, and
 * fails if any of them is absent. unbind clears the same three fields so the activity no longer
 * holds those views.
 */
package com.cyveren.running.find.runonlive.marathonlist.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.cyveren.running.R;

public class OnliveMarathonListActivity$$ViewBinder<T extends OnliveMarathonListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tip_layout, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.tip_layout, "field 'mTipLayout'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTipLayout = null;
  }
}
