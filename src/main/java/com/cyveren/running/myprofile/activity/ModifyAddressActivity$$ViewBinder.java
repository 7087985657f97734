/*
 * Connects the six ModifyAddressActivity view fields, one layout and five text inputs, to the
 * views found by id in the given source. No click handlers are set up here. unbind nulls all six
 * fields, so the activity must not touch them after it runs.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class ModifyAddressActivity$$ViewBinder<T extends ModifyAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes a description of the field, such as "field 'mAreaInfoLayout'", so a
    // missing view can be reported by name.
    view = finder.findRequiredView(source, R.id.area_info_layout, "field 'mAreaInfoLayout'");
    target.mAreaInfoLayout = finder.castView(view, R.id.area_info_layout, "field 'mAreaInfoLayout'");
    view = finder.findRequiredView(source, R.id.area_info_tv, "field 'mAreaInfoTv'");
    target.mAreaInfoTv = finder.castView(view, R.id.area_info_tv, "field 'mAreaInfoTv'");
    view = finder.findRequiredView(source, R.id.zip_code_tv, "field 'mZipCodeTv'");
    target.mZipCodeTv = finder.castView(view, R.id.zip_code_tv, "field 'mZipCodeTv'");
    view = finder.findRequiredView(source, R.id.cargo_receiver_tv, "field 'mCargoReceiverTv'");
    target.mCargoReceiverTv = finder.castView(view, R.id.cargo_receiver_tv, "field 'mCargoReceiverTv'");
    view = finder.findRequiredView(source, R.id.telphone_tv, "field 'mTelPhoneTv'");
    target.mTelPhoneTv = finder.castView(view, R.id.telphone_tv, "field 'mTelPhoneTv'");
    view = finder.findRequiredView(source, R.id.detail_tv, "field 'mDetailTv'");
    target.mDetailTv = finder.castView(view, R.id.detail_tv, "field 'mDetailTv'");
  }

  /**
   * Clears the fields in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.mAreaInfoLayout = null;
    target.mAreaInfoTv = null;
    target.mZipCodeTv = null;
    target.mCargoReceiverTv = null;
    target.mTelPhoneTv = null;
    target.mDetailTv = null;
  }
}
