/*
 * Connects the purchase screen's layout to its activity. bind finds each required view by id in
 * source and casts it into the matching target field. It then attaches click listeners: the submit
 * button calls onClickRequestBuy and the back image calls onClickBackView. The WeChat and Alipay
 * rows both call onClickPaywayLayout, which tells them apart by view id. unbind nulls the ten
 * bound fields but leaves the listeners on the views.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.view.View;

import com.cyveren.running.R;

public class EncourageBuyActivity$$ViewBinder<T extends com.cyveren.running.find.compaigns.enrolls.activity.EncourageBuyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.data_loading_layout, "field 'mDataLoadingLayout'");
    target.mDataLoadingLayout = finder.castView(view, R.id.data_loading_layout, "field 'mDataLoadingLayout'");
    view = finder.findRequiredView(source, R.id.campaign_image, "field 'mCampaignImage'");
    target.mCampaignImage = finder.castView(view, R.id.campaign_image, "field 'mCampaignImage'");
    view = finder.findRequiredView(source, R.id.campagin_title, "field 'mCampaignTitleTv'");
    target.mCampaignTitleTv = finder.castView(view, R.id.campagin_title, "field 'mCampaignTitleTv'");
    view = finder.findRequiredView(source, R.id.campaign_time, "field 'mCampaignTimeTv'");
    target.mCampaignTimeTv = finder.castView(view, R.id.campaign_time, "field 'mCampaignTimeTv'");
    view = finder.findRequiredView(source, R.id.tips, "field 'mTipsView'");
    target.mTipsView = finder.castView(view, R.id.tips, "field 'mTipsView'");
    view = finder.findRequiredView(source, R.id.icon_check_alipay, "field 'mIconAlipay'");
    target.mIconAlipay = finder.castView(view, R.id.icon_check_alipay, "field 'mIconAlipay'");
    view = finder.findRequiredView(source, R.id.icon_check_wx_pay, "field 'mIconWxPay'");
    target.mIconWxPay = finder.castView(view, R.id.icon_check_wx_pay, "field 'mIconWxPay'");
    view = finder.findRequiredView(source, R.id.encourage_num, "field 'mNumberSelectView'");
    target.mNumberSelectView = finder.castView(view, R.id.encourage_num, "field 'mNumberSelectView'");
    // A single lookup serves both the mSubmitView field and the click handler. The description
    // names both uses, so the error for a missing view covers either one.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitView' and method 'onClickRequestBuy'");
    target.mSubmitView = finder.castView(view, R.id.submit_btn, "field 'mSubmitView'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onClickRequestBuy twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickRequestBuy();
      }
    });
    // The back image has no field of its own; it is looked up only to attach the listener that
    // closes the screen.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickBackView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBackView(p0);
      }
    });
    // The WeChat and Alipay rows each get their own listener instance, but both forward the
    // clicked view to the same method. That method reads the view's id to pick the pay way.
    view = finder.findRequiredView(source, R.id.wx_pay_layout, "method 'onClickPaywayLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickPaywayLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_layout, "method 'onClickPaywayLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickPaywayLayout(p0);
      }
    });
  }

  /**
   * Listeners set in bind are left in place here. Only the ten field references are released.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mDataLoadingLayout = null;
    target.mCampaignImage = null;
    target.mCampaignTitleTv = null;
    target.mCampaignTimeTv = null;
    target.mTipsView = null;
    target.mIconAlipay = null;
    target.mIconWxPay = null;
    target.mNumberSelectView = null;
    target.mSubmitView = null;
  }
}
