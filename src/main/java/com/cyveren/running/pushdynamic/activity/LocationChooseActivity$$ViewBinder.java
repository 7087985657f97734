/*
 * Binds the location picker's refresh layout and list to LocationChooseActivity's fields by id,
 * casting each to its field type. unbind nulls both fields again.
 */
package com.cyveren.running.pushdynamic.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyveren.running.R;

public class LocationChooseActivity$$ViewBinder<T extends com.cyveren.running.pushdynamic.activity.LocationChooseActivity> implements ViewBinder<T> {
  /**
   * Binding fails here if either id is missing from the layout or has the wrong view type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_recycleview, "field 'mListRecycleView'");
    target.mListRecycleView = finder.castView(view, R.id.list_recycleview, "field 'mListRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListRecycleView = null;
  }
}
