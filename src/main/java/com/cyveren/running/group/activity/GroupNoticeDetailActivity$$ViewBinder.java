/*
 * Connects the notice detail screen's fourteen fields to their layout views and later lets go of
 * them. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and stores it on the activity. unbind sets the same fourteen fields back to null.
 * bind has to run before the activity touches any of these fields.
 */
package com.cyveren.running.group.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

/**
 * The type bound lets the binder write the activity's fields directly, so those fields cannot be
 * private.
 */
public class GroupNoticeDetailActivity$$ViewBinder<T extends com.cyveren.running.group.activity.GroupNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target as soon as
    // it is found and cast.
    View view;
    // The quoted field description is only used in the error raised when a required view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.back_action_image, "field 'backAcionView'");
    target.backAcionView = finder.castView(view, R.id.back_action_image, "field 'backAcionView'");
    view = finder.findRequiredView(source, R.id.group_notice_detail_title, "field 'notice_title'");
    target.notice_title = finder.castView(view, R.id.group_notice_detail_title, "field 'notice_title'");
    view = finder.findRequiredView(source, R.id.group_notice_detail_name, "field 'notice_nick'");
    target.notice_nick = finder.castView(view, R.id.group_notice_detail_name, "field 'notice_nick'");
    view = finder.findRequiredView(source, R.id.group_notice_detail_date, "field 'notice_date'");
    target.notice_date = finder.castView(view, R.id.group_notice_detail_date, "field 'notice_date'");
    view = finder.findRequiredView(source, R.id.group_notice_detail_content, "field 'notice_content'");
    target.notice_content = finder.castView(view, R.id.group_notice_detail_content, "field 'notice_content'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view = finder.findRequiredView(source, R.id.image_ll1, "field 'mll1'");
    target.mll1 = finder.castView(view, R.id.image_ll1, "field 'mll1'");
    view = finder.findRequiredView(source, R.id.image_ll2, "field 'mll2'");
    target.mll2 = finder.castView(view, R.id.image_ll2, "field 'mll2'");
    // The edit and delete buttons are bound here whether or not the user owns the group; the
    // activity decides later whether they are visible.
    view = finder.findRequiredView(source, R.id.edit_notice, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_notice, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.group_notice_clear_btn, "field 'mDeleteText'");
    target.mDeleteText = finder.castView(view, R.id.group_notice_clear_btn, "field 'mDeleteText'");
  }

  /**
   * Clears every field that bind set, so after this call the activity no longer holds its views
   * and any access to these fields gives a null.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.backAcionView = null;
    target.notice_title = null;
    target.notice_nick = null;
    target.notice_date = null;
    target.notice_content = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mll1 = null;
    target.mll2 = null;
    target.mEditText = null;
    target.mDeleteText = null;
  }
}
