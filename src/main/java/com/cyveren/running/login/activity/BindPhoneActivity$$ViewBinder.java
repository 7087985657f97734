/*
 * Binds the five views of BindPhoneActivity from the layout source onto its fields and wires the
 * country-code view's click to switchCountryCode. Each lookup is required, so a missing view fails
 * with a message naming the field. unbind clears the same fields so the activity stops holding the
 * views.
 */
package com.cyveren.running.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class BindPhoneActivity$$ViewBinder<T extends com.cyveren.running.login.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_phone_edit, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.input_phone_edit, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.input_invalidate_code_edit, "field 'mValideCodeEdit'");
    target.mValideCodeEdit = finder.castView(view, R.id.input_invalidate_code_edit, "field 'mValideCodeEdit'");
    view = finder.findRequiredView(source, R.id.send_sms_btn, "field 'mSendSmsBtn'");
    target.mSendSmsBtn = finder.castView(view, R.id.send_sms_btn, "field 'mSendSmsBtn'");
    view = finder.findRequiredView(source, R.id.bind_btn, "field 'mBindBtn'");
    target.mBindBtn = finder.castView(view, R.id.bind_btn, "field 'mBindBtn'");
    // One lookup serves both the field and the click handler, so its error message names both.
    view = finder.findRequiredView(source, R.id.country_code_view, "field 'mCountryCodeView' and method 'switchCountryCode'");
    target.mCountryCodeView = finder.castView(view, R.id.country_code_view, "field 'mCountryCodeView'");
    // The debouncing listener collapses quick repeated taps into one call, so the country picker
    // is not started twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.switchCountryCode();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mPhoneEdit = null;
    target.mValideCodeEdit = null;
    target.mSendSmsBtn = null;
    target.mBindBtn = null;
    target.mCountryCodeView = null;
  }
}
