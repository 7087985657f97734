/*
 * Binds CampaignsListActivity's title, refresh layout and recycler view fields by resource ID
 * through ButterKnife, and sends back-image clicks to onClickBackFinish through a debounced
 * listener; unbind clears the three fields.
 */
package com.cyveren.running.find.compaigns.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class CampaignsListActivity$$ViewBinder<T extends CampaignsListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_recycleview, "field 'mRecyclerView'");
    // The back image is bound only to a method, so it gets a listener but no field and does not
    // appear in unbind.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickBackFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackFinish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the back image keeps its listener.
    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
