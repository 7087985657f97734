/*
 * Looks up the six views of the notice-editing screen by id, casts each one to the type of its
 * field on the activity and stores it there. unbind sets the same six fields back to null. A
 * missing id makes findRequiredView fail with a message naming the field, so the layout and these
 * ids must stay in step.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class EditNoticeActivity$$ViewBinder<T extends com.cyveren.running.group.activity.EditNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
    target.backAcionView = finder.castView((View) finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'"), R.id.back_action_image, "field 'backAcionView'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.edit_notice_title, "field 'mTitle'"), R.id.edit_notice_title, "field 'mTitle'");
    target.mContent = finder.castView((View) finder.findRequiredView(source, R.id.edit_notice_content, "field 'mContent'"), R.id.edit_notice_content, "field 'mContent'");
    target.addImageLayout = finder.castView((View) finder.findRequiredView(source, R.id.edit_notice_add_img, "field 'addImageLayout'"), R.id.edit_notice_add_img, "field 'addImageLayout'");
    target.mSend = finder.castView((View) finder.findRequiredView(source, R.id.edit_notice_report_btn, "field 'mSend'"), R.id.edit_notice_report_btn, "field 'mSend'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, so any field added there needs a matching line
    // here.
    target.mTitleView = null;
    target.backAcionView = null;
    target.mTitle = null;
    target.mContent = null;
    target.addImageLayout = null;
    target.mSend = null;
  }
}
