/*
 * Connects a PullCashResultActivity to its layout. bind casts four text views into the target's
 * fields and routes both the back arrow and the complete button to the same onClickViewFinish.
 * unbind nulls those four fields.
 */
package com.cyveren.running.purse.pullcash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;

public class PullCashResultActivity$$ViewBinder<T extends PullCashResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails while the screen is being set up if an id is missing from the layout,
    // rather than leaving a null field for onLoadSucc to hit.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.alipay_account_tx, "field 'mAliPayAccount'");
    target.mAliPayAccount = finder.castView(view, R.id.alipay_account_tx, "field 'mAliPayAccount'");
    view = finder.findRequiredView(source, R.id.order_create_time, "field 'mOrderCreateTime'");
    target.mOrderCreateTime = finder.castView(view, R.id.order_create_time, "field 'mOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.cash_arrive_time, "field 'mCashArriveTime'");
    target.mCashArriveTime = finder.castView(view, R.id.cash_arrive_time, "field 'mCashArriveTime'");
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickViewFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickViewFinish takes no View argument, so the clicked view is not passed on.
        target.onClickViewFinish();
      }
    });
    // Both buttons share one handler, so each of them posts the refresh event before closing.
    view = finder.findRequiredView(source, R.id.complete_btn, "method 'onClickViewFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewFinish();
      }
    });
  }

  /**
   * The listeners on the back and complete views are not cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleView = null;
    target.mAliPayAccount = null;
    target.mOrderCreateTime = null;
    target.mCashArriveTime = null;
  }
}
