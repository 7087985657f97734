/*
 * Binds six views of GroupApplyListActivity: the title, the back-action image, the apply list, its
 * refresh layout, a tip view and the view held in mClean. Each lookup is required, so a missing id
 * fails binding with the field name in the message. No click listeners are attached here, and
 * unbind nulls all six fields.
 */
package com.cyveren.running.group.activity;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupApplyListActivity$$ViewBinder<T extends GroupApplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTitleView = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    target.backAcionView = finder.castView(finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'"), R.id.back_action_image, "field 'backAcionView'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.group_apply_list, "field 'mListView'"), R.id.group_apply_list, "field 'mListView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.group_apply_refresh_layout, "field 'mRefreshLayout'"), R.id.group_apply_refresh_layout, "field 'mRefreshLayout'");
    target.tip = finder.castView(finder.findRequiredView(source, R.id.group_apply_list_tip, "field 'tip'"), R.id.group_apply_list_tip, "field 'tip'");
    // The field mClean is bound to the group_apply_report_btn id; the names differ, so search by
    // id when changing the layout.
    target.mClean = finder.castView(finder.findRequiredView(source, R.id.group_apply_report_btn, "field 'mClean'"), R.id.group_apply_report_btn, "field 'mClean'");
  }

  /**
   * Nulling the fields drops the activity's references to these views, and later use of any of
   * them before the next bind will find null.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.backAcionView = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.tip = null;
    target.mClean = null;
  }
}
