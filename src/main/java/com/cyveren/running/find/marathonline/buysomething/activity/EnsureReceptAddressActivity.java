/*
 * Collects a recipient's name, phone and region/address for a souvenir order, validates it through
 * GoodsPresenter and submits it. A free order then goes straight to the match detail screen;
 * otherwise the user picks Alipay or WeChat Pay. Alipay runs in AlipayActivity and reports back
 * through onActivityResult. WeChat Pay is prepared by the presenter, which calls toWxPay, and its
 * outcome arrives as a "pay_result" broadcast. Each successful payment calls updateOrder (payWay 0
 * for Alipay, 1 for WeChat), which then moves on to match detail.
 */
package com.cyveren.running.find.marathonline.buysomething.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.marathonline.buysomething.controller.GoodsPresenter;
import com.cyveren.running.find.marathonline.buysomething.controller.GoodsView;
import com.cyveren.running.find.marathonline.buysomething.fragments.SelectPaywayFragment;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.cyveren.running.find.marathonline.buysomething.model.PAYWAY;
import com.cyveren.running.find.marathonline.buysomething.model.SelectedGoodBean;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonDetailActivity;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.MyMatchDetailActivity;
import com.cyveren.running.myprofile.activity.ChooseAreaListActivity;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.app.ActivityStack;
import com.openeyes.base.utils.ToastUtils;

public class EnsureReceptAddressActivity extends WithCommonBarActivity implements GoodsView {
    /**
     * Request codes that onActivityResult uses to tell the area picker's result from the Alipay
     * result.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_ALIPAY = 2;

    private SelectedGoodBean mSelectedGood;
    private GoodsPresenter mController;
    private String mUserId;
    private com.tencent.mm.opensdk.openapi.IWXAPI mWxApi;
    /**
     * Set only in wxPay, so that PayResultReceiver can report the trade number of the latest
     * WeChat payment.
     */
    private String mOutTradeNo = "";

    @Bind(R.id.people_name)
    EditText mPeopleName;

    @Bind(R.id.mobile)
    EditText mMobile;

    @Bind(R.id.select_province)
    TextView mProviceView;

    @Bind(R.id.detail_address)
    EditText mDetailAddress;

    @Bind(R.id.bottom_btn)
    Button mBottomBtn;

    /**
     * Created with the activity, registered in init and unregistered in onDestroy.
     */
    private PayResultReceiver mBroadReceiver = new PayResultReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_recept_address);

        setToolbarTitle(getString(R.string.ensure_recept_address));
        init();

        // Binding must come before initLayout, which writes to mBottomBtn, mPeopleName and
        // mMobile. init can run earlier because it touches no bound views.
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void init() {
        mWxApi = WXAPIFactory.createWXAPI(this, "");
        mWxApi.registerApp("");
        // The launching intent must carry extras with a SelectedGoodBean under "data" and the user
        // id under "userId".
        mSelectedGood = (SelectedGoodBean) getIntent().getExtras().getSerializable("data");
        mUserId  = getIntent().getExtras().getString("userId");
        mController = new GoodsPresenter(this, this);

        IntentFilter filter=new IntentFilter("pay_result");
        registerReceiver(mBroadReceiver, filter);
    }

    @Override
    protected void initLayout() {
        // Money is held in hundredths: 2550 becomes 25.5 before it is formatted into the button
        // label.
        mBottomBtn.setText(String.format("", mSelectedGood.getMoney() / 100f));

        // Name and mobile are prefilled only when stored user info exists; the address fields
        // always start blank.
        UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
        if(userInfoEntity != null){
            mPeopleName.setText(userInfoEntity.getNick());
            mMobile.setText(userInfoEntity.getMobile());
        }
    }

    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(),"pay_result")) {
                // A "data" extra of 0 means success. A missing extra falls back to -10 and is
                // treated as a failure, so only an explicit 0 updates the order.
                if (intent.getIntExtra("data", -10) == 0) {
                    updateOrder(mUserId,mOutTradeNo,1);
                }else {
                    ToastUtils.show("");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadReceiver);
    }

    @NonNull
    @OnClick(R.id.select_province)
    protected void selectProvince(){
        Intent intent = new Intent(this, ChooseAreaListActivity.class);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }


    @NonNull
    @OnClick(R.id.bottom_btn)
    protected void toInvalide(){
        // The presenter validates the four texts and answers through the GoodsView callbacks,
        // onInvalideSuccess on success.
        mController.validateAddress(getText(mPeopleName), getText(mMobile),getText(mProviceView),getText(mDetailAddress));
    }

    @Override
    public void onInvalideSuccess(String name, String mobile, String province, String detail) {
        RequestParams params = new RequestParams();
        params.put("userId",mUserId);
        params.put("souvenirs",new Gson().toJson(mSelectedGood.getSouvenirs()));
        params.put("money", mSelectedGood.getMoney());
        params.put("name", name);
        params.put("mobile", mobile);
        // The province text must hold at least three space-separated parts. For example, "A B C"
        // gives province A, city B and area C; fewer parts make the index access throw.
        String[] addressArr = province.split(" ");
        params.put("province", addressArr[0]);
        params.put("city",addressArr[1]);
        params.put("area", addressArr[2]);
        params.put("location", detail);
        mController.submitReceptAddress(params);
        // The dialog stays up until onSubmitSuccess or onSubmitFailed hides it.
        showDialog();
    }

    @Override
    public void onSubmitSuccess(final KVEntry entry) {
        hideDialog();
        // Payment is skipped only when there is at least one souvenir and the money is 0. Any
        // other case, including money 0 with no souvenirs, opens the pay-way chooser with entry's
        // value as the trade number.
        if(mSelectedGood.getSouvenirs().size() > 0 && mSelectedGood.getMoney() == 0){
            toMatchDetailActivity();
        }else {
            SelectPaywayFragment fragment = SelectPaywayFragment.getInstance();
            fragment.setmCallback(new SelectPaywayFragment.PayCompleteListener() {
                @Override
                public void onComplete(PAYWAY status) {
                    if(status == PAYWAY.ALIPAY ){//支付宝
                        aliPay(entry.getValue());
                    }else if (status == PAYWAY.WXPAY){//微信
                        wxPay(entry.getValue());

                    }
                }
            });
            fragment.show(getSupportFragmentManager(), "selectPayWay");
        }
    }

    @Override
    public void onSubmitFailed(String msg) {
        hideDialog();
    }

    @Override
    public void loadWxPayInfoFailed(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other code, or with no data, are ignored.
        if(resultCode == RESULT_OK && data != null){
            switch (requestCode){
                case REQUEST_ADDRESS:
                    String address = data.getStringExtra("data");
                    mProviceView.setText(address);

                    break;

                case REQUEST_ALIPAY:
                    // A missing status counts as a failure. Only a success updates the order; a
                    // cancelled or still-confirming payment does nothing here.
                    int status = data.getIntExtra(AlipayActivity.PAY_STATUS,AlipayActivity.STATUS_ONFAILED);
                    if(status == AlipayActivity.STATUS_ONSUCCESS){
                        String tradeNo = data.getStringExtra("data");
                        updateOrder(mUserId,tradeNo,0);
                    }
                    break;
            }
        }
    }

    private OrderBean generateOrder(String tradeNo){
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderTrade(tradeNo);
        orderBean.setSubject(mSelectedGood.getSubject());
        orderBean.setBody(mSelectedGood.getBody());
        // Price goes to Alipay in whole units as a string: 2550 becomes "25.5".
        orderBean.setPrice(String.valueOf(mSelectedGood.getMoney()/100f));

        return orderBean;
    }

    private void aliPay(String tradeNo){
        Intent intent = new Intent(this, AlipayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",generateOrder(tradeNo));
        intent.putExtras(bundle);
        startActivityForResult(intent,REQUEST_ALIPAY);

    }

    private void updateOrder(String userId,String outTradeNo,int payType){
        RequestParams params = new RequestParams();
        params.put("userId",userId);
        params.put("outTradeNo",outTradeNo);
        params.put("payWay",payType);
        mController.updatePayStatus(params);
        // Navigation happens right after the update request is handed to the presenter, without
        // waiting for its result.
        toMatchDetailActivity();
    }

    private void toMatchDetailActivity(){
        Intent intent = new Intent(this, MyMatchDetailActivity.class);
        intent.putExtra("data", mSelectedGood.getmEventId());
        startActivity(intent);
        // Closes this screen and, through ActivityStack, the medal-selection and marathon-detail
        // screens.
        ActivityStack.getInstance().finishActivity(this);
        ActivityStack.getInstance().finishActivity(SelectMedalActivity.class);
        ActivityStack.getInstance().finishActivity(MarathonDetailActivity.class);
    }

    private void wxPay(String outTradeNo){
        mOutTradeNo = outTradeNo;
        RequestParams params = new RequestParams();
        // Unlike the Alipay price, total_fee is sent in the stored unit without dividing by 100,
        // so 2550 goes out as 2550.
        params.put("total_fee",mSelectedGood.getMoney());
        params.put("body", mSelectedGood.getSubject() + mSelectedGood.getBody());
        params.put("outTradeNo",outTradeNo);
        mController.requestWxPay(params);
    }

    @Override
    public void toWxPay(com.tencent.mm.opensdk.modelpay.PayReq req) {
        mWxApi.registerApp("");
        mWxApi.sendReq(req);
    }
}
