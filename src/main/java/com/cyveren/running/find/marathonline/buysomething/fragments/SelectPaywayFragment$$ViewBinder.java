/*
 * Connects the payment choice sheet's views to SelectPaywayFragment fields and routes its clicks.
 * bind requires six views by id, casts them into fields, and attaches click listeners: both
 * payment labels call target.onClick with the clicked view, and the complete button calls
 * target.complete. unbind nulls the six fields but leaves the listeners on the views.
 */
package com.cyveren.running.find.marathonline.buysomething.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class SelectPaywayFragment$$ViewBinder<T extends SelectPaywayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_way, "field 'mPaywayText'");
    target.mPaywayText = finder.castView(view, R.id.pay_way, "field 'mPaywayText'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'mAliPayView' and method 'onClick'");
    target.mAliPayView = finder.castView(view, R.id.alipay, "field 'mAliPayView'");
    // The debouncing listener lets a quick double tap on a label run onClick once instead of
    // twice; the wx_pay label and the complete button use the same wrapper.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.wx_pay, "field 'mWxpayView' and method 'onClick'");
    target.mWxpayView = finder.castView(view, R.id.wx_pay, "field 'mWxpayView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.alipay_btn, "field 'mAliPayBtn'");
    target.mAliPayBtn = finder.castView(view, R.id.alipay_btn, "field 'mAliPayBtn'");
    view = finder.findRequiredView(source, R.id.wx_btn, "field 'mWxPayBtn'");
    target.mWxPayBtn = finder.castView(view, R.id.wx_btn, "field 'mWxPayBtn'");
    view = finder.findRequiredView(source, R.id.pay_ways_layout, "field 'mBtns'");
    target.mBtns = finder.castView(view, R.id.pay_ways_layout, "field 'mBtns'");
    // The complete button only gets a listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.complete_btn, "method 'complete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.complete();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mPaywayText = null;
    target.mAliPayView = null;
    target.mWxpayView = null;
    target.mAliPayBtn = null;
    target.mWxPayBtn = null;
    target.mBtns = null;
  }
}
