/*
 * Connects the password login screen's phone field, password field and login button to a
 * MarathonLoginActivity target. bind looks up each required view by id, casts it and assigns it.
 * unbind sets all of them to null.
 */
package com.cyveren.running.login.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class MarathonLoginActivity$$ViewBinder<T extends com.cyveren.running.login.activity.MarathonLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by the cast and assignment for the same id.
    view = finder.findRequiredView(source, R.id.input_phone_edit, "field 'mInputPhoneEdit'");
    target.mInputPhoneEdit = finder.castView(view, R.id.input_phone_edit, "field 'mInputPhoneEdit'");
    view = finder.findRequiredView(source, R.id.input_password, "field 'mPassWordEdit'");
    target.mPassWordEdit = finder.castView(view, R.id.input_password, "field 'mPassWordEdit'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mInputPhoneEdit = null;
    target.mPassWordEdit = null;
    target.mLoginBtn = null;
  }
}
