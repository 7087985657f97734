/*
 * Starts an Alipay payment from order parameters passed in the launching intent and reports the
 * outcome back to the caller as an activity result. initView creates and attaches the presenter,
 * reads the order under KEY_ORDER and asks the presenter to pay. The presenter later calls
 * onPaySuccess with the result, which maps it to a PAY_STATUS code and finishes the screen.
 */
package com.cyveren.running.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.contract.AliPayContract;
import com.cyveren.running.entities.AlipayParamsBean;
import com.cyveren.running.entities.PayResult;
import com.cyveren.running.presenter.AliPayPresenter;
import com.cyveren.running.utils.ToastUtils;

public class AliPayActivity extends BaseMvpActivity<AliPayPresenter> implements AliPayContract.View {

    private AlipayParamsBean mData;

    public static final String KEY_ORDER_NO = "key_order_no";
    public static final String KEY_ORDER = "key_order";

    public static final String PAY_STATUS = "paystatus";

    /**
     * Values stored under PAY_STATUS in the result intent, for the caller to compare against.
     */
    public static final int STATUS_ONFAILED = 0;
    public static final int STATUS_ONSUCCESS = 1;
    public static final int STATUS_ON_UP_SERVER = 2;
    public static final int STATUS_CALLENED = 3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initView() {
        mPresenter = new AliPayPresenter();
        mPresenter.attachView(this);
        // The bean is read before invokePay so the presenter receives it; if the extra is missing,
        // null is passed on.
        mData = (AlipayParamsBean) getIntent().getSerializableExtra(KEY_ORDER);

        if (mPresenter != null) {
            mPresenter.invokePay(mData, this);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onPaySuccess(PayResult payResult) {
        Intent intent = new Intent();

        // A null result finishes without setResult, so the caller sees RESULT_CANCELED with no
        // data rather than a PAY_STATUS value.
        if (payResult == null) {
            finish();
            ToastUtils.show(this, "支付交易失败!");
            return;
        }
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.isEmpty(resultStatus)) {
            intent.putExtra(PAY_STATUS, STATUS_ONFAILED);
            // Every other path returns RESULT_OK, so the caller must read PAY_STATUS to learn the
            // outcome; an empty status counts as failure.
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        switch (resultStatus) {
            //支付成功，回传参数给上一个activity
            case "9000":
                intent.putExtra(PAY_STATUS, STATUS_ONSUCCESS);
                setResult(RESULT_OK, intent);
                break;
            //取消支付
            case "6001":
                intent.putExtra(PAY_STATUS, STATUS_CALLENED);
                setResult(RESULT_OK, intent);
                break;
            // Any status other than the two listed above, such as an unknown code, is reported as
            // STATUS_ONFAILED.
            default:
                intent.putExtra(PAY_STATUS, STATUS_ONFAILED);
                setResult(RESULT_OK, intent);
                break;
        }

        finish();

    }

}
