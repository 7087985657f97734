/*
 * Looks up a praise-list screen's refresh layout and list view by resource id, casts each to its
 * field's type and stores it; unbind clears both fields. A missing id makes binding fail with a
 * message that names the quoted field.
 */
package com.cyveren.running.dynamicdetail.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class DynamicPraiseListActivity$$ViewBinder<T extends com.cyveren.running.dynamicdetail.activity.DynamicPraiseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
  }
}
