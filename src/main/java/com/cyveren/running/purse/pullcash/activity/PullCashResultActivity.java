/*
 * Shows the details of a finished withdrawal. initView takes the trade number from the KEY_TRADENO
 * extra and, when it is present, asks the presenter to load the result. The presenter returns it
 * through onLoadSucc, which fills in the Alipay account, the creation time and an arrival time
 * seven days later. The back arrow, the complete button and the system back key each post a
 * PurseHomeActivity.PurseRefreshEvent on EventBus before the screen closes.
 */
package com.cyveren.running.purse.pullcash.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.purse.mypurse.activity.PurseHomeActivity;
import com.cyveren.running.purse.pullcash.entity.PullCashResult;
import com.cyveren.running.purse.pullcash.mvp.PullCashResultContract;
import com.cyveren.running.purse.pullcash.mvp.PullCashResultModel;
import com.cyveren.running.purse.pullcash.mvp.PullCashResultPresenter;
import com.openeyes.base.mvp.BaseActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户提现成功后跳转至的界面
 */
public class PullCashResultActivity extends BaseActivity<PullCashResultPresenter, PullCashResultModel> implements PullCashResultContract.View {

    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.alipay_account_tx)
    TextView mAliPayAccount;
    @Bind(R.id.order_create_time)
    TextView mOrderCreateTime;
    @Bind(R.id.cash_arrive_time)
    TextView mCashArriveTime;

    /**
     * PullCashActivity.onPullCashSucc puts the trade number under this key.
     */
    public static final String KEY_TRADENO = "key_tradeno";
    /*交易单号*/
    private String mTradeNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_pullcash_result;
    }

    @Override
    protected void initPresenter() {
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        mTitleView.setText("提现结果详情");
        // getStringExtra returns null when the extra is absent. Null or empty skips the load, and
        // the time and account fields keep their layout text.
        mTradeNo = getIntent().getStringExtra(KEY_TRADENO);
        if(!TextUtils.isEmpty(mTradeNo) && mPresenter != null) {
            mPresenter.loadPullCashResult(mTradeNo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void stopLoading() {

    }

    @OnClick({R.id.back_action_image, R.id.complete_btn})
    protected void onClickViewFinish() {
        EventBus.getDefault().post(new PurseHomeActivity.PurseRefreshEvent());
        finish();
    }


    @Override
    public void onLoadSucc(PullCashResult data) {
        if(data != null) {
            mAliPayAccount.setText(String.format(Locale.CHINA, "支付宝账号:%s", data.getWithdrawAccount().getAccount()));
            // Times show as month-day and hour:minute, with no year.
            String timeStr = DateUtils.formatDate(data.getCreateDate(), "MM-dd HH:mm");
            mOrderCreateTime.setText(timeStr);
            // The arrival time is the creation time plus 7 × 24 × 3600 × 1000 = 604,800,000 ms,
            // seven days. The long literal makes the final product a long before it is added.
            long arriveTime = data.getCreateDate() + 7 * 24 * 3600 * 1000L;
            String arriveTimeStr = DateUtils.formatDate(arriveTime, "MM-dd HH:mm");
            mCashArriveTime.setText(arriveTimeStr);
        }
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super.onBackPressed closes the screen, matching
        // onClickViewFinish.
        EventBus.getDefault().post(new PurseHomeActivity.PurseRefreshEvent());
        super.onBackPressed();
    }
}
