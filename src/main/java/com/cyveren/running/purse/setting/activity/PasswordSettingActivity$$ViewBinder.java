/*
 * Connects PasswordSettingActivity's layout views to its fields and routes three clicks to its
 * handlers. bind looks up each view by id under source through finder, casts it into the matching
 * activity field, and attaches a DebouncingOnClickListener to the send-code button, the submit
 * button and the back image, each forwarding to one activity method. unbind later clears the seven
 * field references but leaves the listeners on their views. bind must run before the activity
 * reads any of these fields.
 */
package com.cyveren.running.purse.setting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PasswordSettingActivity$$ViewBinder<T extends PasswordSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure, so a layout without this view stops binding at this step.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.mobile_edit, "field 'mMobileEdit'");
    target.mMobileEdit = finder.castView(view, R.id.mobile_edit, "field 'mMobileEdit'");
    view = finder.findRequiredView(source, R.id.invalide_code_edit, "field 'mInvalideCodeEdit'");
    target.mInvalideCodeEdit = finder.castView(view, R.id.invalide_code_edit, "field 'mInvalideCodeEdit'");
    view = finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.password_edit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.password_again_edit, "field 'mPasswordAgainEdit'");
    target.mPasswordAgainEdit = finder.castView(view, R.id.password_again_edit, "field 'mPasswordAgainEdit'");
    // This view both fills a field and gets a listener, so the description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.send_invite_btn, "field 'mSendCodeBtn' and method 'onClickSendInvalideCode'");
    target.mSendCodeBtn = finder.castView(view, R.id.send_invite_btn, "field 'mSendCodeBtn'");
    // The debouncing listener stops a quick double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, although the handler does not read it.
        target.onClickSendInvalideCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmit'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // The back image only gets a click listener and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the listeners set in bind stay attached to their
    // views.
    target.mTitleView = null;
    target.mMobileEdit = null;
    target.mInvalideCodeEdit = null;
    target.mPasswordEdit = null;
    target.mPasswordAgainEdit = null;
    target.mSendCodeBtn = null;
    target.mSubmitBtn = null;
  }
}
