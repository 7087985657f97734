/*
 * Connects an OrderHomeActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching field on the target, and attaches debounced click
 * listeners that forward to the activity's handlers; unbind later clears the stored view fields.
 * Every lookup is required, so bind must run after the layout exists. The four ids rank_layout,
 * layout_encourage_buy, back_money_layout and total_fee_container all share onClickViewDispatch,
 * which tells them apart by the clicked view's id.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

//// Generated code from Butter Knife. Do not modify!
public class OrderHomeActivity$$ViewBinder<T extends OrderHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: a lookup, then a cast. The quoted description names the
   * field or method, so a missing id or a wrong view type produces an error pointing at it. source
   * is what the finder searches for the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch variable reused for every lookup. Each assignment overwrites the previous
    // view once that view has been stored in a field or wired to a listener.
    View view;
    view = finder.findRequiredView(source, R.id.enroll_info_container, "field 'mEnrollInfoContainer'");
    target.mEnrollInfoContainer = finder.castView(view, R.id.enroll_info_container, "field 'mEnrollInfoContainer'");
    view = finder.findRequiredView(source, R.id.dispatch_info_container, "field 'mDispatchInfoContainer'");
    target.mDispatchInfoContainer = finder.castView(view, R.id.dispatch_info_container, "field 'mDispatchInfoContainer'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.totoal_fee_text, "field 'mTotalEncourageFeeView'");
    target.mTotalEncourageFeeView = finder.castView(view, R.id.totoal_fee_text, "field 'mTotalEncourageFeeView'");
    view = finder.findRequiredView(source, R.id.my_encourage_rank, "field 'mEncourageRankView'");
    target.mEncourageRankView = finder.castView(view, R.id.my_encourage_rank, "field 'mEncourageRankView'");
    view = finder.findRequiredView(source, R.id.campaign_image, "field 'mCampaignImage'");
    target.mCampaignImage = finder.castView(view, R.id.campaign_image, "field 'mCampaignImage'");
    view = finder.findRequiredView(source, R.id.campagin_title, "field 'mCampaignTitle'");
    target.mCampaignTitle = finder.castView(view, R.id.campagin_title, "field 'mCampaignTitle'");
    view = finder.findRequiredView(source, R.id.campaign_time, "field 'mCampaignTime'");
    target.mCampaignTime = finder.castView(view, R.id.campaign_time, "field 'mCampaignTime'");
    view = finder.findRequiredView(source, R.id.my_encourage_fee, "field 'mMyEncourageFeeView'");
    target.mMyEncourageFeeView = finder.castView(view, R.id.my_encourage_fee, "field 'mMyEncourageFeeView'");
    view = finder.findRequiredView(source, R.id.totoal_kms, "field 'mTotalKmsView'");
    target.mTotalKmsView = finder.castView(view, R.id.totoal_kms, "field 'mTotalKmsView'");
    view = finder.findRequiredView(source, R.id.total_back_money, "field 'mTotalBackMoneyView'");
    target.mTotalBackMoneyView = finder.castView(view, R.id.total_back_money, "field 'mTotalBackMoneyView'");
    view = finder.findRequiredView(source, R.id.backmoney_dashboard_view, "field 'mBackMoneyView'");
    target.mBackMoneyView = finder.castView(view, R.id.backmoney_dashboard_view, "field 'mBackMoneyView'");
    view = finder.findRequiredView(source, R.id.backmoney_value, "field 'mBackmoneyView'");
    target.mBackmoneyView = finder.castView(view, R.id.backmoney_value, "field 'mBackmoneyView'");
    view = finder.findRequiredView(source, R.id.value_unit, "field 'mBackmoneyUnit'");
    target.mBackmoneyUnit = finder.castView(view, R.id.value_unit, "field 'mBackmoneyUnit'");
    view = finder.findRequiredView(source, R.id.end_kms, "field 'mEndKmsView'");
    target.mEndKmsView = finder.castView(view, R.id.end_kms, "field 'mEndKmsView'");
    // From here on, views are only wired for clicks and are not stored. These four ids all call
    // the same dispatch method, which switches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.rank_layout, "method 'onClickViewDispatch'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickViewDispatch(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_encourage_buy, "method 'onClickViewDispatch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickViewDispatch(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.back_money_layout, "method 'onClickViewDispatch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickViewDispatch(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.total_fee_container, "method 'onClickViewDispatch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickViewDispatch(clicked);
        }
      });
    // The back image closes the screen through onClickBackView.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickBackView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickBackView(clicked);
        }
      });
    // campaign_info_layout goes to the event-detail handler, which passes the current activity id,
    // rather than to the dispatch method.
    view = finder.findRequiredView(source, R.id.campaign_info_layout, "method 'onClickViewOpenEventDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickViewOpenEventDetail(clicked);
        }
      });
    // Unlike the other handlers, this one takes no argument, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.checkout_send_infos, "method 'onClickViewSendInfos'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickViewSendInfos();
        }
      });
  }

  /**
   * Releases the fifteen views assigned in bind, so the target holds no references to them after
   * unbinding. Any later use of these fields would meet null.
   */
  @Override public void unbind(T target) {
    target.mEnrollInfoContainer = null;
    target.mDispatchInfoContainer = null;
    target.mTitleView = null;
    target.mTotalEncourageFeeView = null;
    target.mEncourageRankView = null;
    target.mCampaignImage = null;
    target.mCampaignTitle = null;
    target.mCampaignTime = null;
    target.mMyEncourageFeeView = null;
    target.mTotalKmsView = null;
    target.mTotalBackMoneyView = null;
    target.mBackMoneyView = null;
    target.mBackmoneyView = null;
    target.mBackmoneyUnit = null;
    target.mEndKmsView = null;
  }
}
