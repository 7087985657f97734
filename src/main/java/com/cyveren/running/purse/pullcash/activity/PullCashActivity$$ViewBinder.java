/*
 * Connects a PullCashActivity to its layout. bind casts six views into the target's fields and
 * wires four clickable views to its handlers: back, add account, submit and withdraw-all. unbind
 * nulls those six fields.
 */
package com.cyveren.running.purse.pullcash.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyveren.running.R;
import com.cyveren.running.common.view.ListViewInScroll;

public class PullCashActivity$$ViewBinder<T extends PullCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is cast to the activity's ListViewInScroll type. A different view class at
    // this id would fail in castView.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.pullable_cash_text, "field 'mPullableCashView'");
    target.mPullableCashView = finder.castView(view, R.id.pullable_cash_text, "field 'mPullableCashView'");
    view = finder.findRequiredView(source, R.id.cash_value_input, "field 'mCashValueInput'");
    target.mCashValueInput = finder.castView(view, R.id.cash_value_input, "field 'mCashValueInput'");
    view = finder.findRequiredView(source, R.id.accounts_list_container, "field 'mAccountsLinearLayout'");
    target.mAccountsLinearLayout = finder.castView(view, R.id.accounts_list_container, "field 'mAccountsLinearLayout'");
    view = finder.findRequiredView(source, R.id.pull_service_percent_tv, "field 'mPullServicePercentView'");
    target.mPullServicePercentView = finder.castView(view, R.id.pull_service_percent_tv, "field 'mPullServicePercentView'");
    // The activity declares these handlers protected. They are callable here only because this
    // class is in the same package.
    view = finder.findRequiredView(source, R.id.back_action_image, "method 'onClickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish(v);
      }
    });
    // A tap anywhere in the add-account layout, not only on its icon, opens
    // AddAlipayAccountActivity.
    view = finder.findRequiredView(source, R.id.icon_add_alipay_account_layout, "method 'onClickAddAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddAccount(v);
      }
    });
    // The debouncing listener keeps a rapid double tap on submit from validating and preparing the
    // withdrawal twice.
    view = finder.findRequiredView(source, R.id.pull_cash_submit, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_all_cash_btn, "method 'onPullCashAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPullCashAll(v);
      }
    });
  }

  /**
   * Only the six bound fields are cleared. The click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mTitleView = null;
    target.mPullableCashView = null;
    target.mCashValueInput = null;
    target.mAccountsLinearLayout = null;
    target.mPullServicePercentView = null;
  }
}
