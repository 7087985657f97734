/*
 * Connects the purse home layout to its activity: bind looks up six views by id and stores them
 * into the activity's fields, then wires six clickable views to the activity's two click handlers,
 * and unbind clears the stored fields again. bind must run after the layout is set on the source,
 * because every lookup is required and fails when the id is absent. unbind only drops the field
 * references and leaves the click listeners in place.
 */
package com.cyveren.running.purse.mypurse.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PurseHomeActivity$$ViewBinder<T extends PurseHomeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment replaces the previous view once it has
    // been stored in a field or given a listener.
    View view;
    // The quoted text only names the target member in the error ButterKnife raises when the id is
    // missing from the layout; castView then casts to the field's declared type, so a layout view
    // of another class fails here.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.totoal_fee_text, "field 'mTotalFeeTv'");
    target.mTotalFeeTv = finder.castView(view, R.id.totoal_fee_text, "field 'mTotalFeeTv'");
    view = finder.findRequiredView(source, R.id.pullable_fee_text, "field 'mPullableFeeTv'");
    target.mPullableFeeTv = finder.castView(view, R.id.pullable_fee_text, "field 'mPullableFeeTv'");
    view = finder.findRequiredView(source, R.id.freezon_fee_text, "field 'mFreezonFeeTv'");
    target.mFreezonFeeTv = finder.castView(view, R.id.freezon_fee_text, "field 'mFreezonFeeTv'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'mUserHeader'");
    target.mUserHeader = finder.castView(view, R.id.user_image, "field 'mUserHeader'");
    view = finder.findRequiredView(source, R.id.to_pull_money_value, "field 'mPullMoneyValueSubView'");
    target.mPullMoneyValueSubView = finder.castView(view, R.id.to_pull_money_value, "field 'mPullMoneyValueSubView'");
    // Five layouts share onClickView, which tells them apart by view id. Each gets its own
    // debouncing listener, so rapid repeated taps on one view are dropped instead of opening the
    // same screen twice.
    view = finder.findRequiredView(source, R.id.layout_pull_cash, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.charge_layout, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.purse_setting_layout, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pullable_cash_layout, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feezon_money_layout, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    // The back image is the only view routed to onClickViewFinish.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickViewFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickViewFinish(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mTotalFeeTv = null;
    target.mPullableFeeTv = null;
    target.mFreezonFeeTv = null;
    target.mUserHeader = null;
    target.mPullMoneyValueSubView = null;
  }
}
