/*
 * Binds the video publish screen's layout views to the fields of DynamicVideoPushActivity, and
 * clears them again. bind looks up each view by id in the source and casts it to the field's
 * declared type. unbind nulls the same ten fields, so the activity stops holding views after
 * teardown.
 */
package com.cyveren.running.pushdynamic.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.cyveren.running.R;

public class DynamicVideoPushActivity$$ViewBinder<T extends com.cyveren.running.pushdynamic.activity.DynamicVideoPushActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair fails during binding if the id is absent or the view has
   * the wrong type, rather than leaving a null field. The quoted field name is used in the error
   * message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.visible_authority_layout, "field 'mVisibleAuthorityLayout'");
    target.mVisibleAuthorityLayout = finder.castView(view, R.id.visible_authority_layout, "field 'mVisibleAuthorityLayout'");
    view = finder.findRequiredView(source, R.id.visible_authority_tv, "field 'mVisibleAuthorityTv'");
    target.mVisibleAuthorityTv = finder.castView(view, R.id.visible_authority_tv, "field 'mVisibleAuthorityTv'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtnView'");
    target.mSendBtnView = finder.castView(view, R.id.send_btn, "field 'mSendBtnView'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.video, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.delete_city_icon, "field 'mDeleteCityIcon'");
    target.mDeleteCityIcon = finder.castView(view, R.id.delete_city_icon, "field 'mDeleteCityIcon'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.city_tv, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.city_set_layout, "field 'mCityLayout'");
    target.mCityLayout = finder.castView(view, R.id.city_set_layout, "field 'mCityLayout'");
    // The click overlay's field is a plain View, so the found view is assigned directly, without a
    // castView step.
    view = finder.findRequiredView(source, R.id.video_onclick, "field 'onClickVideoView'");
    target.onClickVideoView = view;
  }

  /**
   * Nulls exactly the fields that bind set, in the same order. Any field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.mVisibleAuthorityLayout = null;
    target.mVisibleAuthorityTv = null;
    target.mSendBtnView = null;
    target.mContentTv = null;
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mDeleteCityIcon = null;
    target.mCityView = null;
    target.mCityLayout = null;
    target.onClickVideoView = null;
  }
}
