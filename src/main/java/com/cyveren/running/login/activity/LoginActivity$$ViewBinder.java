/*
 * Connects the login screen's views to the fields of a LoginActivity target. bind looks up each
 * required view by id, casts it and assigns it to the matching field. It also wires the country
 * code view's clicks to switchCountryCode. unbind clears those fields again.
 */
package com.cyveren.running.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class LoginActivity$$ViewBinder<T extends com.cyveren.running.login.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for each lookup; every lookup is followed by the cast and
    // assignment for the same id.
    View view;
    view = finder.findRequiredView(source, R.id.input_phone_edit, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.input_phone_edit, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.input_invalidate_code_edit, "field 'mValideCodeEdit'");
    target.mValideCodeEdit = finder.castView(view, R.id.input_invalidate_code_edit, "field 'mValideCodeEdit'");
    view = finder.findRequiredView(source, R.id.send_sms_btn, "field 'mSendSmsBtn'");
    target.mSendSmsBtn = finder.castView(view, R.id.send_sms_btn, "field 'mSendSmsBtn'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.country_code, "field 'mCountryCodeView' and method 'switchCountryCode'");
    target.mCountryCodeView = finder.castView(view, R.id.country_code, "field 'mCountryCodeView'");
    // DebouncingOnClickListener lets rapid repeated taps through only once, so switchCountryCode
    // does not open several country pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCountryCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.mPhoneEdit = null;
    target.mValideCodeEdit = null;
    target.mSendSmsBtn = null;
    target.mLoginBtn = null;
    target.mCountryCodeView = null;
  }
}
