/*
 * Binds the nine profile-screen views of MyInfomationActivity from resource ids into its
 * package-visible fields. bind looks each id up in source through the Finder, then casts the found
 * view to the field's declared type and assigns it on target. unbind sets the same nine fields
 * back to null, so the target stops holding those views. The quoted field names only appear in the
 * error text when a lookup or cast fails, so bind must run after the layout holding these ids is
 * attached.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

// Generated code from Butter Knife. Do not modify!
public class MyInfomationActivity$$ViewBinder<T extends com.cyveren.running.myprofile.activity.MyInfomationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair is a lookup followed by a cast. findRequiredView fails on a missing id rather than
   * returning null, so once bind returns every field is set; for example, avartView then holds the
   * CircleImageView with id avarta_img.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'avartView'");
    target.avartView = finder.castView(view, R.id.avarta_img, "field 'avartView'");
    view = finder.findRequiredView(source, R.id.avarta_img_bg, "field 'mAvartaBgView'");
    target.mAvartaBgView = finder.castView(view, R.id.avarta_img_bg, "field 'mAvartaBgView'");
    view = finder.findRequiredView(source, R.id.username_tv, "field 'mUserNameView'");
    target.mUserNameView = finder.castView(view, R.id.username_tv, "field 'mUserNameView'");
    view = finder.findRequiredView(source, R.id.special_sinature_tv, "field 'mSinatureView'");
    target.mSinatureView = finder.castView(view, R.id.special_sinature_tv, "field 'mSinatureView'");
    view = finder.findRequiredView(source, R.id.paopao_number_tv, "field 'mRunningCodeView'");
    target.mRunningCodeView = finder.castView(view, R.id.paopao_number_tv, "field 'mRunningCodeView'");
    view = finder.findRequiredView(source, R.id.birthday_tv, "field 'mBirthDayView'");
    target.mBirthDayView = finder.castView(view, R.id.birthday_tv, "field 'mBirthDayView'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressView'");
    target.mAddressView = finder.castView(view, R.id.address_tv, "field 'mAddressView'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'mSexView'");
    target.mSexView = finder.castView(view, R.id.sex_tv, "field 'mSexView'");
    view = finder.findRequiredView(source, R.id.height_weight_tv, "field 'mHeightWeightView'");
    target.mHeightWeightView = finder.castView(view, R.id.height_weight_tv, "field 'mHeightWeightView'");
  }

  /**
   * Mirrors bind field for field; a field added to bind but not cleared here would keep its view
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.avartView = null;
    target.mAvartaBgView = null;
    target.mUserNameView = null;
    target.mSinatureView = null;
    target.mRunningCodeView = null;
    target.mBirthDayView = null;
    target.mAddressView = null;
    target.mSexView = null;
    target.mHeightWeightView = null;
  }
}
