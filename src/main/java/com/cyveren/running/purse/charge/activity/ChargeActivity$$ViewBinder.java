/*
 * Connects ChargeActivity's annotated fields and click handlers to views in a layout. bind looks
 * up each id through the finder, stores four views in the target's fields and attaches four click
 * listeners, and unbind clears the fields again. The WeChat and Alipay rows both call
 * changePayWay, which tells them apart by the view's id.
 */
package com.cyveren.running.purse.charge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleView = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitleView'"), R.id.title, "field 'mTitleView'");
        target.mIconWxpay = finder.castView((View) finder.findRequiredView(source, R.id.icon_check_wx_pay, "field 'mIconWxpay'"), R.id.icon_check_wx_pay, "field 'mIconWxpay'");
        target.mIconAlipay = finder.castView((View) finder.findRequiredView(source, R.id.icon_check_alipay, "field 'mIconAlipay'"), R.id.icon_check_alipay, "field 'mIconAlipay'");
        target.mEditValueView = finder.castView((View) finder.findRequiredView(source, R.id.amount_value_edit, "field 'mEditValueView'"), R.id.amount_value_edit, "field 'mEditValueView'");
        ((View) finder.findRequiredView(source, R.id.back_action_image, "method 'onClickViewFinish'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViewFinish(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.wx_pay_layout, "method 'changePayWay'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changePayWay(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.alipay_layout, "method 'changePayWay'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changePayWay(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.submit_btn, "method 'onClickViewSubmit'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViewSubmit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleView = null;
        target.mIconWxpay = null;
        target.mIconAlipay = null;
        target.mEditValueView = null;
    }
}
