/*
 * Wires up the order list screen's views. bind finds the refresh layout and the list by id in
 * source and stores them in the target's fields. unbind clears those fields so the activity no
 * longer holds the views.
 */
package com.cyveren.running.find.marathonline.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class OrderListActivity$$ViewBinder<T extends com.cyveren.running.find.marathonline.order.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mRecycleView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
