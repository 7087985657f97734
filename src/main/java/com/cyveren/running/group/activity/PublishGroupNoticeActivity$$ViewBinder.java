/*
 * Looks up the six views that PublishGroupNoticeActivity works with by resource id and stores them
 * in its fields, then clears those fields again on unbind. bind needs the activity's layout
 * already set, since every lookup is required and throws when an id is absent. unbind nulls the
 * same fields so the activity no longer holds the views after teardown.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class PublishGroupNoticeActivity$$ViewBinder<T extends PublishGroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view first, then casts it to the field's declared type, with the quoted
    // description naming the field in any error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
    target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
    view = finder.findRequiredView(source, R.id.publish_notice_add_img, "field 'addImageLayout'");
    target.addImageLayout = finder.castView(view, R.id.publish_notice_add_img, "field 'addImageLayout'");
    view = finder.findRequiredView(source, R.id.publish_notice_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.publish_notice_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.publish_notice_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.publish_notice_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.publish_notice_report_btn, "field 'mSend'");
    target.mSend = finder.castView(view, R.id.publish_notice_report_btn, "field 'mSend'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields set in bind, in the same order.
    target.mTitleView = null;
    target.backAcionView = null;
    target.addImageLayout = null;
    target.mTitle = null;
    target.mContent = null;
    target.mSend = null;
  }
}
