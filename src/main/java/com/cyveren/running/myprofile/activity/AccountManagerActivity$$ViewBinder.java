/*
 * Binds the five text views of the account screen to the activity's fields: the mobile number and
 * the wechat, sina, qq and marathon nickname fields. Each id is found with findRequiredView, which
 * fails with the quoted field description when the view is absent, then cast to the field's type.
 * unbind sets all five back to null.
 */
package com.cyveren.running.myprofile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyveren.running.R;

public class AccountManagerActivity$$ViewBinder<T extends com.cyveren.running.myprofile.activity.AccountManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.telphone_tv, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.telphone_tv, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.wechat_tv, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat_tv, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.sina_tv, "field 'sina'");
    target.sina = finder.castView(view, R.id.sina_tv, "field 'sina'");
    view = finder.findRequiredView(source, R.id.qq_tv, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq_tv, "field 'qq'");
    view = finder.findRequiredView(source, R.id.marathon_tv, "field 'marathon'");
    target.marathon = finder.castView(view, R.id.marathon_tv, "field 'marathon'");
  }

  /**
   * Clears the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mobile = null;
    target.wechat = null;
    target.sina = null;
    target.qq = null;
    target.marathon = null;
  }
}
