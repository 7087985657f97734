/*
 * Shows the user's wallet. On setup it asks the presenter for the balances and the avatar, and the
 * presenter calls back onPurseLoadSuccess and onLoadHeaderComplete to fill the bound views.
 * Balance rows open the detail list, the charge row opens the charge screen for a result, and the
 * withdraw and settings rows first run a presenter check whose callback starts the next screen.
 * Balances reload after a successful charge result and whenever a PurseRefreshEvent is posted on
 * the default EventBus, which this activity is registered with from onCreate to onDestroy.
 */
package com.cyveren.running.purse.mypurse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyveren.running.R;
import com.cyveren.running.common.view.CircleImageView;
import com.cyveren.running.purse.charge.activity.ChargeActivity;
import com.cyveren.running.purse.details.activity.AccountsDetailListActivity;
import com.cyveren.running.purse.mypurse.entity.PurseValue;
import com.cyveren.running.purse.mypurse.mvp.PurseHomeContract;
import com.cyveren.running.purse.mypurse.mvp.PurseHomeModel;
import com.cyveren.running.purse.mypurse.mvp.PurseHomePresenter;
import com.cyveren.running.purse.pullcash.activity.PullCashActivity;
import com.cyveren.running.purse.setting.activity.PurseSetActivity;
import com.openeyes.base.mvp.BaseActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurseHomeActivity extends BaseActivity<PurseHomePresenter, PurseHomeModel> implements
    PurseHomeContract.View {

  /**
   * Request code for the charge screen; onActivityResult matches it to decide when to reload the
   * balances.
   */
  public static final int REQUEST_CHARGE = 1;
  @Bind(R.id.title) TextView mTitleView;
  @Bind(R.id.totoal_fee_text) TextView mTotalFeeTv;
  @Bind(R.id.pullable_fee_text) TextView mPullableFeeTv;
  @Bind(R.id.freezon_fee_text) TextView mFreezonFeeTv;
  @Bind(R.id.user_image) CircleImageView mUserHeader;
  @Bind(R.id.to_pull_money_value) TextView mPullMoneyValueSubView;

  @Override protected int getLayoutId() {
    return R.layout.layout_mypurse_mainhome;
  }

  public void showLoading(String msg) {

  }

  public void stopLoading() {

  }

  @Override public void showErrorTip(String msg) {

  }

  @Override protected void initPresenter() {
    mPresenter.attachView(this, mModel);
  }

  /**
   * The first load passes true and later reloads pass false; the flag is handed unchanged to the
   * presenter's subscriber.
   */
  @Override protected void initView() {
    mTitleView.setText(R.string.my_purse);
    if (mPresenter != null) {
      mPresenter.loadPurseValue(true);
      mPresenter.loadHeader();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result with no Intent is ignored even when it reports success, so the charge screen must
    // set result data for the balances to refresh.
    if (resultCode == Activity.RESULT_OK && data != null) {
      switch (requestCode) {
        case REQUEST_CHARGE:
          if (mPresenter != null) {
            mPresenter.loadPurseValue(false);
          }
          break;
        default:
      }
    }
  }

  @OnClick({ R.id.pullable_cash_layout, R.id.feezon_money_layout, R.id.layout_pull_cash,
      R.id.charge_layout, R.id.purse_setting_layout })
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.pullable_cash_layout:
        Intent pullIntent = new Intent(this, AccountsDetailListActivity.class);
        // Extra 2 is sent for the withdrawable row and 1 for the frozen row; both rows open the
        // same detail activity.
        pullIntent.putExtra("key_type_list", 2);
        startActivity(pullIntent);
        break;
      case R.id.feezon_money_layout:
        Intent freezonIntent = new Intent(this, AccountsDetailListActivity.class);
        freezonIntent.putExtra("key_type_list", 1);
        startActivity(freezonIntent);
        break;
      // Withdraw and settings do not navigate directly; they wait for the presenter's check and
      // continue in onCheckCashPullResult or onCheckPasswordResult.
      case R.id.layout_pull_cash:
        if (mPresenter != null) {
          mPresenter.checkCashPull();
        }
        break;
      case R.id.charge_layout:
        Intent intent = new Intent(this, ChargeActivity.class);
        startActivityForResult(intent, REQUEST_CHARGE);
        break;
      case R.id.purse_setting_layout:
        if (mPresenter != null) {
          mPresenter.checkPassword();
        }
        break;
    }
  }

  @OnClick(R.id.back_action_image)
  public void onClickViewFinish(View view) {
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration lets refreshData receive events; it is undone in onDestroy so the bus stops
    // calling a destroyed activity.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 获取用户钱包账户信息成功
   *
   * @param value 流水
   */
  @Override public void onPurseLoadSuccess(PurseValue value) {
    // Amounts arrive as ints and are scaled by 0.01 with two decimals, e.g. a total of 12345 is
    // shown as 123.45. The withdrawable amount fills both its row and the withdraw value view.
    if (value != null) {
      mTotalFeeTv.setText(
          String.format(Locale.CHINA, "%.02f", value.getTotalFee() * 0.01F));
      mPullableFeeTv.setText(
          String.format(Locale.CHINA, "%.02f", value.getWithdrawals() * 0.01F));
      mFreezonFeeTv.setText(
          String.format(Locale.CHINA, "%.02f", value.getFrozen() * 0.01F));
      mPullMoneyValueSubView.setText(
          String.format(Locale.CHINA, "%.02f", value.getWithdrawals() * 0.01F));
    }
  }

  /**
   * 头像加载完成
   *
   * @param filePath 头像路径
   */
  @Override public void onLoadHeaderComplete(String filePath) {
    // Glide ties the image request to this activity and loads either the stored avatar path or the
    // model's default image.
    Glide.with(this).load(filePath).into(mUserHeader);
  }

  /**
   * 刷新界面数据
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshData(PurseRefreshEvent event) {
    if (mPresenter != null) {
      mPresenter.loadPurseValue(false);
    }
  }

  /**
   * 提现检查成功
   *
   * @param hasViolation 是否已绑定提现账户
   */
  @Override public void onCheckCashPullResult(Boolean hasViolation) {
    Intent intent = new Intent(this, PullCashActivity.class);
    // The dialog flag is the inverse of the check: it is true when no cash account was found.
    intent.putExtra("key_default_showdialog", !hasViolation);
    startActivity(intent);
  }

  @Override public void onCheckPasswordResult(Boolean hasPassword) {
    Intent intent = new Intent(this, PurseSetActivity.class);
    // Whether a payment password exists is forwarded to the settings screen under this key.
    intent.putExtra("key_hava_set_password", hasPassword);
    startActivity(intent);
  }

  /**
   * 刷新数据事件
   */
  public static class PurseRefreshEvent {

  }
}
