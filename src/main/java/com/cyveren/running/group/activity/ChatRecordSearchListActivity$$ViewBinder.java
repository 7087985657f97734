/*
 * Copies the four views the chat-record search screen needs out of the inflated layout into the
 * activity's fields, and clears them again on unbind. Each lookup goes through findRequiredView,
 * so a layout missing one of these ids fails at bind time with the quoted field name instead of
 * leaving a field null.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ChatRecordSearchListActivity$$ViewBinder<T extends com.cyveren.running.group.activity.ChatRecordSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.backAcionView = finder.castView((View) finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'"), R.id.back_action_image, "field 'backAcionView'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.chat_list, "field 'mListView'"), R.id.chat_list, "field 'mListView'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.chat_refresh_layout, "field 'mRefreshLayout'"), R.id.chat_refresh_layout, "field 'mRefreshLayout'");
    target.tip = finder.castView((View) finder.findRequiredView(source, R.id.group_notice_list_tip, "field 'tip'"), R.id.group_notice_list_tip, "field 'tip'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references after unbind stops the activity from holding on to these views.
    target.backAcionView = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.tip = null;
  }
}
