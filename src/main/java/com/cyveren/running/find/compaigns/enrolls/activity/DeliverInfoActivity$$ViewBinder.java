/*
 * Wires the delivery screen's views to its activity. bind looks up each required view in source by
 * resource id and casts it into the matching target field. It then attaches a click listener on
 * the back image that forwards to onClickViewFinish. unbind clears the three fields.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.view.View;

import com.cyveren.running.R;

public class DeliverInfoActivity$$ViewBinder<T extends com.cyveren.running.find.compaigns.enrolls.activity.DeliverInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickViewFinish'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap on back
    // does not call onClickViewFinish twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickViewFinish(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the back image
   * view.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
