/*
 * Binds GroupApplyActivity's list and refresh-layout fields to views in the given source, and
 * makes a tap on the close view call viewGroupApply. Each lookup is required, so a missing id
 * fails binding with the quoted field or method name.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class GroupApplyActivity$$ViewBinder<T extends GroupApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.nearby_group_list, "field 'mListView'"), R.id.nearby_group_list, "field 'mListView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.nearby_refresh_layout, "field 'mRefreshLayout'"), R.id.nearby_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.close, "method 'viewGroupApply'");
    // The debouncing listener ignores a second tap that comes before the first one has been
    // handled, so a double tap calls viewGroupApply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewGroupApply();
      }
    });
  }

  /**
   * Only the two fields are cleared; the listener on the close view is left as it is.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
