/*
 * Lets the user top up a balance by picking WeChat Pay or Alipay and typing an amount. On submit,
 * the amount is checked and sent in cents with the pay type to the presenter. The activity is then
 * called back through onWxToPay or onAliToPay. WeChat payment goes through WxPayManager, whose
 * listener reports the outcome, while Alipay opens AlipayActivity and replies through
 * onActivityResult. Either success returns RESULT_OK to the caller and closes the screen, while
 * failure, cancel and error tips leave it open without a message.
 */
package com.cyveren.running.purse.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cyveren.running.R;
import com.cyveren.running.common.core.pays.WxPayManager;
import com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.cyveren.running.purse.charge.mvp.ChargeContract;
import com.cyveren.running.purse.charge.mvp.ChargeModel;
import com.cyveren.running.purse.charge.mvp.ChargePresenter;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

public class ChargeActivity extends BaseActivity<ChargePresenter, ChargeModel> implements WxPayManager.onWxPayResultListener, ChargeContract.View {

    /**
     * Pay type codes sent to submitCharge to select the channel.
     */
    public final static int PAY_TYPE_WX = 1;
    public final static int PAY_TYPE_ALI = 2;

    /**
     * Request code for AlipayActivity, matched in onActivityResult.
     */
    public final static int REQUEST_ALIPAY = 2;

    @Bind(R.id.title)
    TextView mTitleView;

    @Bind(R.id.icon_check_wx_pay)
    ImageView mIconWxpay;

    @Bind(R.id.icon_check_alipay)
    ImageView mIconAlipay;

    @Bind(R.id.amount_value_edit)
    EditText mEditValueView;

    private WxPayManager mWxPayManager;

    /**
     * Defaults to WeChat; initView shows this choice and only changePayWay changes it.
     */
    private int mPayType = PAY_TYPE_WX;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_charge;
    }

    @Override
    protected void initPresenter() {
        // The WeChat manager is registered here and unregistered in onDestroy.
        mPresenter.attachView(this, mModel);
        mWxPayManager = new WxPayManager(this, this);
        mWxPayManager.regist(this);
    }

    @Override
    protected void initView() {
        mTitleView.setText(R.string.charge);
        updatePaywayLayout();
    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @OnClick(R.id.back_action_image)
    protected void onClickViewFinish(View view){
        finish();
    }

    @OnClick({R.id.wx_pay_layout, R.id.alipay_layout})
    protected void changePayWay(View view){
        // Any other id leaves the pay type unchanged, though the icons are still refreshed.
        switch (view.getId()){
            case R.id.wx_pay_layout:
                mPayType = PAY_TYPE_WX;
                break;
            case R.id.alipay_layout:
                mPayType = PAY_TYPE_ALI;
                break;
        }
        updatePaywayLayout();
    }

    private void updatePaywayLayout(){
        // Exactly one icon is activated, because mPayType only ever holds one of the two codes.
        mIconWxpay.setActivated(mPayType == PAY_TYPE_WX);
        mIconAlipay.setActivated(mPayType == PAY_TYPE_ALI);
    }

    @OnClick(R.id.submit_btn)
    protected void onClickViewSubmit(){
        String value = mEditValueView.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty.
        if(TextUtils.isEmpty(value)){
            ToastUtils.show("输入金额不能为空");
            return;
        }
        try {
            // Non-numeric text makes parseFloat throw, which the catch turns into an error toast.
            // The catch also covers exceptions from submitCharge.
            Float amount = Float.parseFloat(value);
            // The limit is inclusive. An amount of 100000 is submitted, while 150000 resets the
            // field to 100000.0 and submits nothing.
            if(amount > 100000){
                mEditValueView.setText(String.valueOf(100000.0F));
                ToastUtils.show("一次性最大充值10万元！");
                return;
            }
            // The amount is submitted in cents
            if(amount != null && mPresenter != null){
                // For example, 12.5 becomes 1250, and any fraction of a cent is dropped.
                mPresenter.submitCharge(new BigDecimal(amount.toString()).movePointRight(2).intValue(), mPayType);
            }
        }catch (Exception e){
            ToastUtils.show("输入金额有误");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply that carries data is read. A paystatus other than 1, including a
        // missing one, leaves the screen open.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ALIPAY:
                    int payres = data.getIntExtra("paystatus", 0);
                    if (payres == 1) {
                        onChargeSuccBack();
                    }
                    break;
            }
        }
    }

    private void onChargeSuccBack(){
        // The empty intent only signals success; the caller gets RESULT_OK with no extras.
        Intent intent=new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field makes a repeated call skip unregistering and makes onWxToPay ignore
        // later requests.
        if (mWxPayManager != null) {
            mWxPayManager.unRegister(this);
            mWxPayManager = null;
        }
    }

    @Override
    public void onWxPaySuccess() {
        onChargeSuccBack();
    }

    @Override
    public void onWxPayErro() {

    }

    @Override
    public void onWxPayCancle() {

    }

    @Override
    public void onWxToPay(PayReq payRequest) {
        // Skipped once onDestroy has released the manager.
        if (mWxPayManager != null) {
            mWxPayManager.onWxPay(payRequest);
        }
    }

    @Override
    public void onAliToPay(OrderBean payRequest) {
        // A null order is ignored; otherwise it is passed to AlipayActivity as a serializable
        // extra under "data".
        if (payRequest != null) {
            Intent intent = new Intent(this, AlipayActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("data", payRequest);
            intent.putExtras(bd);
            startActivityForResult(intent, REQUEST_ALIPAY);
        }
    }
}
