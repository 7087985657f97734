/*
 * Registers the record list's recycler view, refresh layout and empty-list tip as fields of the
 * target activity by looking each one up by id. The quoted field names are the descriptions
 * ButterKnife reports when a required view is missing or has the wrong type.
 */
package com.cyveren.running.runrecord.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class RunRecordListActivity$$ViewBinder<T extends com.cyveren.running.runrecord.activity.RunRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_list_rc, "field 'mRecordListRecycleView'");
    target.mRecordListRecycleView = finder.castView(view, R.id.club_list_rc, "field 'mRecordListRecycleView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.norecord_tips, "field 'mNoRecordDataTipView'");
    target.mNoRecordDataTipView = finder.castView(view, R.id.norecord_tips, "field 'mNoRecordDataTipView'");
  }

  /**
   * Clears each bound field so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRecordListRecycleView = null;
    target.mRefreshLayout = null;
    target.mNoRecordDataTipView = null;
  }
}
