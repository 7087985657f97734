/*
 * Connects the notice list screen's six fields to their layout views and wires the publish button
 * to publishGroupNotice. Each view is found by id, cast to its field type and stored on the
 * activity. unbind clears all six fields.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class GroupNoticeListActivity$$ViewBinder<T extends com.cyveren.running.group.activity.GroupNoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
    target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
    view = finder.findRequiredView(source, R.id.group_notice_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.group_notice_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.group_notice_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.group_notice_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.group_notice_list_tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.group_notice_list_tip, "field 'tip'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.group_notice_report_btn, "field 'mPublish' and method 'publishGroupNotice'");
    target.mPublish = finder.castView(view, R.id.group_notice_report_btn, "field 'mPublish'");
    // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls doClick,
    // so one quick double tap opens the publish screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.publishGroupNotice();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the publish button view.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.backAcionView = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.tip = null;
    target.mPublish = null;
  }
}
