/*
 * Connects MineFragment's annotated fields and two click methods to the views of an inflated
 * layout. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on the target. It then gives the purse row and the hidden settings button
 * debounced listeners that pass the clicked view to the fragment. unbind clears the same eighteen
 * view fields so the target stops holding those views, but it leaves the click listeners attached.
 */
package com.cyveren.running.myprofile.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.common.widget.RiseNumberTextView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from source fails the whole bind
   * with an error naming the quoted field or method. castView reports a view of the wrong class
   * with the same description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.run_record, "field 'runRecordTv'");
    target.runRecordTv = finder.castView(view, R.id.run_record, "field 'runRecordTv'");
    view = finder.findRequiredView(source, R.id.my_accomplishments, "field 'myAccomplishmentTv'");
    target.myAccomplishmentTv = finder.castView(view, R.id.my_accomplishments, "field 'myAccomplishmentTv'");
    view = finder.findRequiredView(source, R.id.my_dynymics, "field 'dynamicTv'");
    target.dynamicTv = finder.castView(view, R.id.my_dynymics, "field 'dynamicTv'");
    view = finder.findRequiredView(source, R.id.my_record, "field 'myRecordTv'");
    target.myRecordTv = finder.castView(view, R.id.my_record, "field 'myRecordTv'");
    view = finder.findRequiredView(source, R.id.my_marathon, "field 'myMarathonTv'");
    target.myMarathonTv = finder.castView(view, R.id.my_marathon, "field 'myMarathonTv'");
    view = finder.findRequiredView(source, R.id.my_qrcode, "field 'myQcodeTv'");
    target.myQcodeTv = finder.castView(view, R.id.my_qrcode, "field 'myQcodeTv'");
    view = finder.findRequiredView(source, R.id.setting_btn, "field 'settingBtn'");
    target.settingBtn = finder.castView(view, R.id.setting_btn, "field 'settingBtn'");
    view = finder.findRequiredView(source, R.id.mine_profile_layout, "field 'mineProfieLayout'");
    target.mineProfieLayout = finder.castView(view, R.id.mine_profile_layout, "field 'mineProfieLayout'");
    view = finder.findRequiredView(source, R.id.avarta_img, "field 'mAvartaImg'");
    target.mAvartaImg = finder.castView(view, R.id.avarta_img, "field 'mAvartaImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserNameView'");
    target.mUserNameView = finder.castView(view, R.id.user_name, "field 'mUserNameView'");
    view = finder.findRequiredView(source, R.id.sex_age_label, "field 'mSexAgeTextView'");
    target.mSexAgeTextView = finder.castView(view, R.id.sex_age_label, "field 'mSexAgeTextView'");
    view = finder.findRequiredView(source, R.id.paopao_number, "field 'mRunningNumView'");
    target.mRunningNumView = finder.castView(view, R.id.paopao_number, "field 'mRunningNumView'");
    view = finder.findRequiredView(source, R.id.signature_label, "field 'mSignatureTextView'");
    target.mSignatureTextView = finder.castView(view, R.id.signature_label, "field 'mSignatureTextView'");
    view = finder.findRequiredView(source, R.id.level_number, "field 'mLevelTextView'");
    target.mLevelTextView = finder.castView(view, R.id.level_number, "field 'mLevelTextView'");
    view = finder.findRequiredView(source, R.id.level_progress_bar, "field 'mLevelProgressView'");
    // The level bar field is declared as a plain View, so the found view is stored without a cast.
    target.mLevelProgressView = view;
    view = finder.findRequiredView(source, R.id.kms_sum, "field 'mKmSumView'");
    target.mKmSumView = finder.castView(view, R.id.kms_sum, "field 'mKmSumView'");
    view = finder.findRequiredView(source, R.id.hours_sum, "field 'mTimeSumView'");
    target.mTimeSumView = finder.castView(view, R.id.hours_sum, "field 'mTimeSumView'");
    view = finder.findRequiredView(source, R.id.gold_sum, "field 'mGlodView'");
    target.mGlodView = finder.castView(view, R.id.gold_sum, "field 'mGlodView'");
    // The purse row has no field and only its click is bound. The handler receives the view so
    // that onClickLineView can switch on its id.
    view = finder.findRequiredView(source, R.id.my_purse, "method 'onClickLineView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLineView(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.set_space_hide_btn, "method 'onClickOpenSetSpace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOpenSetSpace(p0);
        }
      });
  }

  /**
   * Nulls only the fields assigned in bind; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.runRecordTv = null;
    target.myAccomplishmentTv = null;
    target.dynamicTv = null;
    target.myRecordTv = null;
    target.myMarathonTv = null;
    target.myQcodeTv = null;
    target.settingBtn = null;
    target.mineProfieLayout = null;
    target.mAvartaImg = null;
    target.mUserNameView = null;
    target.mSexAgeTextView = null;
    target.mRunningNumView = null;
    target.mSignatureTextView = null;
    target.mLevelTextView = null;
    target.mLevelProgressView = null;
    target.mKmSumView = null;
    target.mTimeSumView = null;
    target.mGlodView = null;
  }
}
