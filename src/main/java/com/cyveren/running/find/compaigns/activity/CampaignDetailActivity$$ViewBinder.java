/*
 * Wires a CampaignDetailActivity's views to its fields and click handlers through ButterKnife.
 * bind looks up each view by resource ID within the given source and casts it into the matching
 * field on the target. It also attaches debounced click listeners that call back into the
 * activity, and unbind clears the same view fields. bind has to run once the layout exists so each
 * required lookup finds its view, and the activity should not use those fields after unbind.
 */
package com.cyveren.running.find.compaigns.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class CampaignDetailActivity$$ViewBinder<T extends CampaignDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup, so a listener attached right after a cast goes to the
    // view that was just looked up.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.campaign_title, "field 'mCampaignTitle'");
    target.mCampaignTitle = finder.castView(view, R.id.campaign_title, "field 'mCampaignTitle'");
    view = finder.findRequiredView(source, R.id.campaign_time, "field 'mCampaginTime'");
    target.mCampaginTime = finder.castView(view, R.id.campaign_time, "field 'mCampaginTime'");
    view = finder.findRequiredView(source, R.id.campagin_address, "field 'mCampaignAddress'");
    target.mCampaignAddress = finder.castView(view, R.id.campagin_address, "field 'mCampaignAddress'");
    view = finder.findRequiredView(source, R.id.campaign_image, "field 'mCampaignImageView'");
    target.mCampaignImageView = finder.castView(view, R.id.campaign_image, "field 'mCampaignImageView'");
    view = finder.findRequiredView(source, R.id.lable_num, "field 'mNumLableView'");
    target.mNumLableView = finder.castView(view, R.id.lable_num, "field 'mNumLableView'");
    view = finder.findRequiredView(source, R.id.hot_labels, "field 'mHotsLables'");
    target.mHotsLables = finder.castView(view, R.id.hot_labels, "field 'mHotsLables'");
    // The submit button is both a field and a click target, so one lookup feeds the cast and the
    // listener; the description names both because it goes into the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickViewEnroll'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so a quick double tap starts the enroll screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewEnroll(v);
      }
    });
    view = finder.findRequiredView(source, R.id.data_loading_layout, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.data_loading_layout, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.touch_image, "field 'mTouchImage'");
    target.mTouchImage = finder.castView(view, R.id.touch_image, "field 'mTouchImage'");
    // This layout and the back image are bound only to methods, not fields, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.on_touch_enroll_layout, "method 'onClickToEnroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToEnroll();
      }
    });
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field set in bind, but the listeners stay attached to the views, since nothing
    // here removes them.
    target.mTitleView = null;
    target.mWebView = null;
    target.mCampaignTitle = null;
    target.mCampaginTime = null;
    target.mCampaignAddress = null;
    target.mCampaignImageView = null;
    target.mNumLableView = null;
    target.mHotsLables = null;
    target.mSubmitBtn = null;
    target.mLoadingView = null;
    target.mTouchImage = null;
  }
}
