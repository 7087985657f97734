/*
 * Connects the activity's view fields to the views in its inflated layout, and later clears them.
 * bind looks up each resource id in source through the ButterKnife Finder and assigns the cast
 * view to the matching field of target. unbind sets the same ten fields back to null. bind must
 * run before the activity touches any of these fields, and after unbind they all read as null
 * again.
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

public class DynamicRunRecordPushActivity$$ViewBinder<T extends DynamicRunRecordPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, reporting the quoted field description, when the id is absent from
    // the layout, so all ten views must exist. castView converts the found View to the field's
    // declared type.
    target.mImageView = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'mImageView'"), R.id.img, "field 'mImageView'");
    target.addImageLayout = finder.castView((View) finder.findRequiredView(source, R.id.add_img_layout, "field 'addImageLayout'"), R.id.add_img_layout, "field 'addImageLayout'");
    target.mVisibleAuthorityLayout = finder.castView((View) finder.findRequiredView(source, R.id.visible_authority_layout, "field 'mVisibleAuthorityLayout'"), R.id.visible_authority_layout, "field 'mVisibleAuthorityLayout'");
    target.mVisibleAuthorityTv = finder.castView((View) finder.findRequiredView(source, R.id.visible_authority_tv, "field 'mVisibleAuthorityTv'"), R.id.visible_authority_tv, "field 'mVisibleAuthorityTv'");
    target.mSendBtnView = finder.castView((View) finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtnView'"), R.id.send_btn, "field 'mSendBtnView'");
    target.mContentTv = finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'"), R.id.content_tv, "field 'mContentTv'");
    target.mDeleteCityIcon = finder.castView((View) finder.findRequiredView(source, R.id.delete_city_icon, "field 'mDeleteCityIcon'"), R.id.delete_city_icon, "field 'mDeleteCityIcon'");
    target.mCityView = finder.castView((View) finder.findRequiredView(source, R.id.city_tv, "field 'mCityView'"), R.id.city_tv, "field 'mCityView'");
    target.mCityLayout = finder.castView((View) finder.findRequiredView(source, R.id.city_set_layout, "field 'mCityLayout'"), R.id.city_set_layout, "field 'mCityLayout'");
    // The TextView field mRecordLayout is filled from R.id.run_record_tv.
    target.mRecordLayout = finder.castView((View) finder.findRequiredView(source, R.id.run_record_tv, "field 'mRecordLayout'"), R.id.run_record_tv, "field 'mRecordLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references drops the target's hold on the views, and any later use of these
    // fields sees null.
    target.mImageView = null;
    target.addImageLayout = null;
    target.mVisibleAuthorityLayout = null;
    target.mVisibleAuthorityTv = null;
    target.mSendBtnView = null;
    target.mContentTv = null;
    target.mDeleteCityIcon = null;
    target.mCityView = null;
    target.mCityLayout = null;
    target.mRecordLayout = null;
  }
}
