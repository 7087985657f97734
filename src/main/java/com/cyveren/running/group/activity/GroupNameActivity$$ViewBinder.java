/*
 * Wires the rename screen's five views into the activity's fields by resource id, casting each to
 * the field's type, and unbind nulls the same five so the activity stops holding them.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class GroupNameActivity$$ViewBinder<T extends com.cyveren.running.group.activity.GroupNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id raises an error naming the quoted field and leaves later fields unset; the local
   * view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
    target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
    view = finder.findRequiredView(source, R.id.group_name_report_btn, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.group_name_report_btn, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.group_name_content, "field 'editText'");
    target.editText = finder.castView(view, R.id.group_name_content, "field 'editText'");
    view = finder.findRequiredView(source, R.id.group_name_char, "field 'textView'");
    target.textView = finder.castView(view, R.id.group_name_char, "field 'textView'");
  }

  /**
   * Keep in step with bind: every field it assigns is cleared here.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.backAcionView = null;
    target.mSend = null;
    target.editText = null;
    target.textView = null;
  }
}
