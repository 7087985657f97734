/*
 * Connects InputUserInfoActivity's view fields and click handlers to the inflated layout. bind
 * looks up each id in source, casts the view to the field's type and stores it on the target. It
 * also wires the container rows, area text, pay rows, back image and submit button to the
 * activity's handler methods through debounced listeners. unbind clears the same field references.
 * bind has to run after the layout exists, because every lookup here is required and a missing id
 * stops binding with an exception that names the field.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

/**
 * Generic in T, so a subclass of the activity can be bound with the same field and handler wiring.
 * ButterKnife finds this binder by appending $$ViewBinder to the target class name.
 */
public class InputUserInfoActivity$$ViewBinder<T extends InputUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for ids. The single view variable is reused for every
   * lookup, so a listener has to be attached before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message. If R.id.title is absent,
    // findRequiredView throws an IllegalStateException naming field 'mTitleView', rather than
    // leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    // castView turns a wrong widget type in the layout into an IllegalStateException carrying the
    // same description, instead of a bare ClassCastException.
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.name_label, "field 'mNameLable'");
    target.mNameLable = finder.castView(view, R.id.name_label, "field 'mNameLable'");
    view = finder.findRequiredView(source, R.id.icon_name_status, "field 'mIconNameStatus'");
    target.mIconNameStatus = finder.castView(view, R.id.icon_name_status, "field 'mIconNameStatus'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'mNameEdit'");
    target.mNameEdit = finder.castView(view, R.id.name_edit, "field 'mNameEdit'");
    view = finder.findRequiredView(source, R.id.sex_label, "field 'mSexLabel'");
    target.mSexLabel = finder.castView(view, R.id.sex_label, "field 'mSexLabel'");
    view = finder.findRequiredView(source, R.id.icon_sex_status, "field 'mIconSexStatus'");
    target.mIconSexStatus = finder.castView(view, R.id.icon_sex_status, "field 'mIconSexStatus'");
    // The sex, height-weight, shoe and cloth rows each bind a label, a status icon and a selector
    // text. The status icons are the views the activity's validation activates on failure.
    view = finder.findRequiredView(source, R.id.sex_selector, "field 'mSexTextView'");
    target.mSexTextView = finder.castView(view, R.id.sex_selector, "field 'mSexTextView'");
    view = finder.findRequiredView(source, R.id.height_weight_label, "field 'mHeightWeightLabel'");
    target.mHeightWeightLabel = finder.castView(view, R.id.height_weight_label, "field 'mHeightWeightLabel'");
    view = finder.findRequiredView(source, R.id.icon_height_weight_status, "field 'mIconHeightWeightStatus'");
    target.mIconHeightWeightStatus = finder.castView(view, R.id.icon_height_weight_status, "field 'mIconHeightWeightStatus'");
    view = finder.findRequiredView(source, R.id.height_weight_selector, "field 'mHeightWeightTextView'");
    target.mHeightWeightTextView = finder.castView(view, R.id.height_weight_selector, "field 'mHeightWeightTextView'");
    view = finder.findRequiredView(source, R.id.shoe_color_label, "field 'mShoeColorLabel'");
    target.mShoeColorLabel = finder.castView(view, R.id.shoe_color_label, "field 'mShoeColorLabel'");
    view = finder.findRequiredView(source, R.id.icon_shoe_color_status, "field 'mShoeColorStatus'");
    target.mShoeColorStatus = finder.castView(view, R.id.icon_shoe_color_status, "field 'mShoeColorStatus'");
    view = finder.findRequiredView(source, R.id.shoe_color_selector, "field 'mShoeColorTextView'");
    target.mShoeColorTextView = finder.castView(view, R.id.shoe_color_selector, "field 'mShoeColorTextView'");
    view = finder.findRequiredView(source, R.id.shoe_size_label, "field 'mShoeSizeLabel'");
    target.mShoeSizeLabel = finder.castView(view, R.id.shoe_size_label, "field 'mShoeSizeLabel'");
    view = finder.findRequiredView(source, R.id.icon_shoe_size_status, "field 'mShoeSizeStatus'");
    target.mShoeSizeStatus = finder.castView(view, R.id.icon_shoe_size_status, "field 'mShoeSizeStatus'");
    view = finder.findRequiredView(source, R.id.shoe_size_selector, "field 'mShoeSizeTextView'");
    target.mShoeSizeTextView = finder.castView(view, R.id.shoe_size_selector, "field 'mShoeSizeTextView'");
    view = finder.findRequiredView(source, R.id.cloth_style_label, "field 'mClothStyleLabel'");
    target.mClothStyleLabel = finder.castView(view, R.id.cloth_style_label, "field 'mClothStyleLabel'");
    view = finder.findRequiredView(source, R.id.icon_cloth_style_status, "field 'mClothStyleStatus'");
    target.mClothStyleStatus = finder.castView(view, R.id.icon_cloth_style_status, "field 'mClothStyleStatus'");
    view = finder.findRequiredView(source, R.id.cloth_style_selector, "field 'mClothStyleTextView'");
    target.mClothStyleTextView = finder.castView(view, R.id.cloth_style_selector, "field 'mClothStyleTextView'");
    view = finder.findRequiredView(source, R.id.cloth_color_label, "field 'mClothColorLabel'");
    target.mClothColorLabel = finder.castView(view, R.id.cloth_color_label, "field 'mClothColorLabel'");
    view = finder.findRequiredView(source, R.id.icon_cloth_color_status, "field 'mClothColorStatus'");
    target.mClothColorStatus = finder.castView(view, R.id.icon_cloth_color_status, "field 'mClothColorStatus'");
    view = finder.findRequiredView(source, R.id.cloth_color_selector, "field 'mClothColorTextView'");
    target.mClothColorTextView = finder.castView(view, R.id.cloth_color_selector, "field 'mClothColorTextView'");
    view = finder.findRequiredView(source, R.id.moblie_label, "field 'mMobileLabel'");
    target.mMobileLabel = finder.castView(view, R.id.moblie_label, "field 'mMobileLabel'");
    view = finder.findRequiredView(source, R.id.icon_mobile_status, "field 'mIconMobileStatus'");
    target.mIconMobileStatus = finder.castView(view, R.id.icon_mobile_status, "field 'mIconMobileStatus'");
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'mMobileEdit'");
    target.mMobileEdit = finder.castView(view, R.id.edit_mobile, "field 'mMobileEdit'");
    view = finder.findRequiredView(source, R.id.email_label, "field 'mEmailLabel'");
    target.mEmailLabel = finder.castView(view, R.id.email_label, "field 'mEmailLabel'");
    view = finder.findRequiredView(source, R.id.icon_email_status, "field 'mIconEmailStatus'");
    target.mIconEmailStatus = finder.castView(view, R.id.icon_email_status, "field 'mIconEmailStatus'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'mEmailEdit'");
    target.mEmailEdit = finder.castView(view, R.id.edit_email, "field 'mEmailEdit'");
    view = finder.findRequiredView(source, R.id.address_label, "field 'mAddressLabel'");
    target.mAddressLabel = finder.castView(view, R.id.address_label, "field 'mAddressLabel'");
    view = finder.findRequiredView(source, R.id.icon_address_status, "field 'mIconAddressStatus'");
    target.mIconAddressStatus = finder.castView(view, R.id.icon_address_status, "field 'mIconAddressStatus'");
    // This view is both a field and a click target, so its description names both. The field is
    // stored before the listener is added to the same view object.
    view = finder.findRequiredView(source, R.id.area_tv, "field 'mAreaTx' and method 'onClickView'");
    target.mAreaTx = finder.castView(view, R.id.area_tv, "field 'mAreaTx'");
    // A debouncing listener ignores a second click on any debounced view until the main thread has
    // handled the first, so a fast double tap opens the area picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_address, "field 'mAddressEdit'");
    target.mAddressEdit = finder.castView(view, R.id.edit_address, "field 'mAddressEdit'");
    view = finder.findRequiredView(source, R.id.encourage_label, "field 'mEncourageLabel'");
    target.mEncourageLabel = finder.castView(view, R.id.encourage_label, "field 'mEncourageLabel'");
    view = finder.findRequiredView(source, R.id.icon_encourage_status, "field 'mIconEncourage'");
    target.mIconEncourage = finder.castView(view, R.id.icon_encourage_status, "field 'mIconEncourage'");
    view = finder.findRequiredView(source, R.id.encourage_tv, "field 'mEncourageTips'");
    target.mEncourageTips = finder.castView(view, R.id.encourage_tv, "field 'mEncourageTips'");
    // The layout must hold a NumAddMinusEditView at encourage_num, or castView throws here.
    view = finder.findRequiredView(source, R.id.encourage_num, "field 'mEncourageNumView'");
    target.mEncourageNumView = finder.castView(view, R.id.encourage_num, "field 'mEncourageNumView'");
    // Bound as a LinearLayout; the activity adds one form group view per dynamic field into it
    // after enroll info loads.
    view = finder.findRequiredView(source, R.id.dynamic_form_group_layout, "field 'mDynamicFormsContainer'");
    target.mDynamicFormsContainer = finder.castView(view, R.id.dynamic_form_group_layout, "field 'mDynamicFormsContainer'");
    view = finder.findRequiredView(source, R.id.icon_check_wx_pay, "field 'mIconWxCheck'");
    target.mIconWxCheck = finder.castView(view, R.id.icon_check_wx_pay, "field 'mIconWxCheck'");
    view = finder.findRequiredView(source, R.id.icon_check_alipay, "field 'mIconAliCheck'");
    target.mIconAliCheck = finder.castView(view, R.id.icon_check_alipay, "field 'mIconAliCheck'");
    // Submit is debounced as well, so one quick double tap calls onClickViewSubmit once instead of
    // sending two submissions.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickViewSubmit'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewSubmit(p0);
      }
    });
    // Binding order only decides which missing id is reported first; these two views do not depend
    // on the earlier ones.
    view = finder.findRequiredView(source, R.id.detail_label, "field 'detailLabel'");
    target.detailLabel = finder.castView(view, R.id.detail_label, "field 'detailLabel'");
    view = finder.findRequiredView(source, R.id.icon_detail_status, "field 'iconDetailStatus'");
    target.iconDetailStatus = finder.castView(view, R.id.icon_detail_status, "field 'iconDetailStatus'");
    // Container rows are looked up only to receive listeners. No field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sex_container, "method 'onClickViewChooseSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewChooseSex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.height_weight_container, "method 'onClickViewChooseHW'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewChooseHW(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoe_color_container, "method 'onClickViewChooseColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewChooseColor(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoe_size_container, "method 'onClickViewChooseSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewChooseSize(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cloth_style_container, "method 'onClickViewChooseClothStyle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewChooseClothStyle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cloth_color_container, "method 'onClickViewChooseClothColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewChooseClothColor(p0);
      }
    });
    // onClickViewBack takes no argument, so the clicked view p0 is dropped.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickViewBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewBack();
      }
    });
    // Both pay rows call the same handler with the clicked view, and onClickPayTypeSwitch tells
    // them apart by id.
    view = finder.findRequiredView(source, R.id.wx_pay_layout, "method 'onClickPayTypeSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPayTypeSwitch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_layout, "method 'onClickPayTypeSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPayTypeSwitch(p0);
      }
    });
  }

  /**
   * Only field references are set to null. The click listeners set in bind stay on their views and
   * still hold target, so they keep working for as long as those views do.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mNameLable = null;
    target.mIconNameStatus = null;
    target.mNameEdit = null;
    target.mSexLabel = null;
    target.mIconSexStatus = null;
    target.mSexTextView = null;
    target.mHeightWeightLabel = null;
    target.mIconHeightWeightStatus = null;
    target.mHeightWeightTextView = null;
    target.mShoeColorLabel = null;
    target.mShoeColorStatus = null;
    target.mShoeColorTextView = null;
    target.mShoeSizeLabel = null;
    target.mShoeSizeStatus = null;
    target.mShoeSizeTextView = null;
    target.mClothStyleLabel = null;
    target.mClothStyleStatus = null;
    target.mClothStyleTextView = null;
    target.mClothColorLabel = null;
    target.mClothColorStatus = null;
    target.mClothColorTextView = null;
    target.mMobileLabel = null;
    target.mIconMobileStatus = null;
    target.mMobileEdit = null;
    target.mEmailLabel = null;
    target.mIconEmailStatus = null;
    target.mEmailEdit = null;
    target.mAddressLabel = null;
    target.mIconAddressStatus = null;
    target.mAreaTx = null;
    target.mAddressEdit = null;
    target.mEncourageLabel = null;
    target.mIconEncourage = null;
    target.mEncourageTips = null;
    target.mEncourageNumView = null;
    target.mDynamicFormsContainer = null;
    target.mIconWxCheck = null;
    target.mIconAliCheck = null;
    target.mSubmitBtn = null;
    target.detailLabel = null;
    target.iconDetailStatus = null;
  }
}
