/*
 * Looks up each view that the push activity needs by its layout id in the given source, casts it
 * to the type of the matching field and stores it on the target. unbind sets the same eight fields
 * back to null. The quoted field names go into the error Butter Knife raises when a required view
 * is missing or has another type. bind has to run before the activity reads any of these fields,
 * and the activity calls it right after setContentView.
 */
package com.cyveren.running.pushdynamic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.widget.AddImageLayout;

// Generated code from Butter Knife. Do not modify!
public class DynamicNormalPushActivity$$ViewBinder<T extends DynamicNormalPushActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns the fields in a fixed order. Each lookup depends only on the view hierarchy held by
   * source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn before it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.add_img_layout, "field 'addImageLayout'");
    target.addImageLayout = finder.castView(view, R.id.add_img_layout, "field 'addImageLayout'");
    view = finder.findRequiredView(source, R.id.visible_authority_layout, "field 'mVisibleAuthorityLayout'");
    target.mVisibleAuthorityLayout = finder.castView(view, R.id.visible_authority_layout, "field 'mVisibleAuthorityLayout'");
    view = finder.findRequiredView(source, R.id.visible_authority_tv, "field 'mVisibleAuthorityTv'");
    target.mVisibleAuthorityTv = finder.castView(view, R.id.visible_authority_tv, "field 'mVisibleAuthorityTv'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtnView'");
    target.mSendBtnView = finder.castView(view, R.id.send_btn, "field 'mSendBtnView'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.delete_city_icon, "field 'mDeleteCityIcon'");
    target.mDeleteCityIcon = finder.castView(view, R.id.delete_city_icon, "field 'mDeleteCityIcon'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.city_tv, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.city_set_layout, "field 'mCityLayout'");
    target.mCityLayout = finder.castView(view, R.id.city_set_layout, "field 'mCityLayout'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.addImageLayout = null;
    target.mVisibleAuthorityLayout = null;
    target.mVisibleAuthorityTv = null;
    target.mSendBtnView = null;
    target.mContentTv = null;
    target.mDeleteCityIcon = null;
    target.mCityView = null;
    target.mCityLayout = null;
  }
}
