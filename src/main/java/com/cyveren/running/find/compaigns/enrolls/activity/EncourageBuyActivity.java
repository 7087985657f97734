/*
 * Lets the user buy extra units of a campaign's em item. initView reads the active id from the
 * Intent and asks the presenter to load the campaign; on success the screen shows its image,
 * title, date range and unit price. The quantity widget enables the submit button and shows the
 * running total, and the two pay-way rows switch mPayWay. Submitting hands quantity, em id and pay
 * way to the presenter. Alipay orders go to AlipayActivity for a result, and WeChat requests go
 * through the WeChat API. A successful Alipay result or a "pay_result" broadcast with status 0
 * calls the presenter's updateOrder. updateComplete then returns RESULT_OK and finishes.
 */
package com.cyveren.running.find.compaigns.enrolls.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.DateUtils;
import com.cyveren.running.common.widget.NumAddMinusEditView;
import com.cyveren.running.find.compaigns.enrolls.mvp.EncourageBuyContract;
import com.cyveren.running.find.compaigns.enrolls.mvp.EncourageBuyModel;
import com.cyveren.running.find.compaigns.enrolls.mvp.EncourageBuyPresenter;
import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.mvp.BaseActivity;
import com.openeyes.base.wiget.DataLoadingLayout;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**增购励志金*/
public class EncourageBuyActivity extends BaseActivity<EncourageBuyPresenter,EncourageBuyModel>
implements NumAddMinusEditView.OnValueChangeListener,EncourageBuyContract.View, DataLoadingLayout.OnActionListener {

    /**
     * Intent extra holding the campaign id. It is kept in mActiveId so onReloadData can repeat the
     * same load.
     */
    public static final String KEY_ACTIVE_ID = "key_active_id";
    private String mActiveId;
    @Bind(R.id.title) TextView mTitleView;
    @Bind(R.id.data_loading_layout)DataLoadingLayout mDataLoadingLayout;
    @Bind(R.id.campaign_image)ImageView mCampaignImage;
    @Bind(R.id.campagin_title)TextView mCampaignTitleTv;
    @Bind(R.id.campaign_time)TextView mCampaignTimeTv;
    @Bind(R.id.tips) TextView mTipsView;
    @Bind(R.id.icon_check_alipay)ImageView mIconAlipay;
    @Bind(R.id.icon_check_wx_pay)ImageView mIconWxPay;
    @Bind(R.id.encourage_num) NumAddMinusEditView mNumberSelectView;
    @Bind(R.id.submit_btn)TextView mSubmitView;

    /**
     * Starts as WeChat, so a user who never taps a pay-way row pays by WeChat.
     */
    public int mPayWay = PAY_TYPE_WX;
    /**支付类型：1-微信支付，2-支付宝支付*/
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;
    /**
     * Request code for the AlipayActivity round trip. It shares the value 2 with PAY_TYPE_ALI but
     * is matched only in onActivityResult.
     */
    public static final int REQUEST_ALIPAY = 2;


    /**
     * Marks the chosen pay way's icon as activated and clears the other. While mPayWay holds 1 or
     * 2, exactly one of the two icons is active.
     */
    private void onPayWayUpdate(){
        mIconAlipay.setActivated(mPayWay==PAY_TYPE_ALI);
        mIconWxPay.setActivated(mPayWay==PAY_TYPE_WX);
    }

    private com.tencent.mm.opensdk.openapi.IWXAPI mWxApi;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册微信appId
       mWxApi=WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
       mWxApi.registerApp("YOUR_WX_APP_ID");

        //注册回调广播
        IntentFilter filter = new IntentFilter("pay_result");
        // The receiver is registered for the whole life of the activity and removed in onDestroy.
        // A WeChat result broadcast is therefore handled even while this screen is in the
        // background.
        registerReceiver(mBroadReceiver,filter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_layout_encourage_buy;
    }

    @Override protected void initPresenter() {
        mPresenter.attachView(this,mModel);
    }

    @Override protected void initView() {
        mTitleView.setText("增购励志金");
        mDataLoadingLayout.setmActionListener(this);
        mNumberSelectView.setValueListener(this);
        Intent intent = getIntent();
        mActiveId = intent.getStringExtra(KEY_ACTIVE_ID);
        if(mPresenter!=null) mPresenter.loadCampaign(mActiveId,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data are ignored. For REQUEST_ALIPAY, only
        // paystatus 1 updates the order, and a missing extra reads as 0.
        if(resultCode==RESULT_OK&&data!=null){
            switch (requestCode){
                case REQUEST_ALIPAY:
                    int paystatus = data.getIntExtra("paystatus",0);
                    if(paystatus==1){
                        updateOrder();
                    }
                    break;
            }
        }
    }

    private void updateOrder(){
        if(mPresenter!=null) mPresenter.updateOrder();
    }

    @Override
    public void onAliToPay(OrderBean bean) {
        // A null order does nothing, so no payment screen opens. Otherwise the order is passed as
        // a Serializable under "data".
        if(bean==null) return;
        Intent it = new Intent(this, AlipayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",bean);
        it.putExtras(bundle);
        startActivityForResult(it,REQUEST_ALIPAY);
    }

    @OnClick({R.id.back_action_image})
    public void onClickBackView(View view){
        finish();
    }

    @OnClick({R.id.wx_pay_layout, R.id.alipay_layout})
    public void onClickPaywayLayout(View view) {
        switch (view.getId()){
            case R.id.wx_pay_layout:
                mPayWay = PAY_TYPE_WX;
                break;
            case R.id.alipay_layout:
                mPayWay = PAY_TYPE_ALI;
                break;
        }
        onPayWayUpdate();
    }

    @OnClick({R.id.submit_btn})
    public void onClickRequestBuy(){
        // Submitting does nothing until the campaign and its em are loaded. The quantity is read
        // as a long and narrowed to int.
        if(mPresenter!=null&&mPresenter.getCampaign()!=null&&mPresenter.getCampaign().getEm()!=null)
        mPresenter.submitOrder((int)mNumberSelectView.getCurrentValue(),
                mPresenter.getCampaign().getEm().getId(),mPayWay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus nulling the field keeps a second onDestroy pass from unregistering
        // twice.
        if(mBroadReceiver!=null){
            unregisterReceiver(mBroadReceiver);
            mBroadReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override public void onValueChange(long value) {
        // The button is enabled only for a quantity above zero. The price text is left unchanged
        // if the campaign or its em is not loaded.
        mSubmitView.setEnabled(value>0);
        RunCampaginBean bean = mPresenter.getCampaign();
        if(bean==null||bean.getEm()==null) return;
        // Price is scaled by 0.01. For example, price 1500 with quantity 3 gives 1500 × 3 × 0.01 =
        // 45, shown as "(45.00元)".
        String text = String.format(Locale.CHINA,"(%.02f元)",(bean.getEm().getPrice() * value*0.01F));
        SpannableString sp = new SpannableString("立即支付"+text);
        // Characters 0 to 3, the pay label, are drawn at 18dp, and the price text after them at
        // 14dp.
        sp.setSpan(new AbsoluteSizeSpan(18,true),0,4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(14,true),4,sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mSubmitView.setText(sp);
    }

    @Override
    public void onLoadDetailFailed() {

    }

    @Override
    public void onLoadDetailSuccess(RunCampaginBean bean) {
        mNumberSelectView.setCurrentValue(1);
        mDataLoadingLayout.setStatus(2);
        onPayWayUpdate();

        //加载图像
        RequestManager glideMgr= Glide.with(this);
        glideMgr.load(bean.getImage())
                .centerCrop()
                .into(mCampaignImage);
        mCampaignTitleTv.setText(bean.getName());
        String start = DateUtils.convertFormat(bean.getMatchStartDate(),"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd");
        String end = DateUtils.convertFormat(bean.getMatchEndDate(),"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd");
        mCampaignTimeTv.setText(start+"~"+end);
        // Same 0.01 scaling for one unit, so a price of 1500 shows as "(15.00元／份)".
        mTipsView.setText(String.format(Locale.CHINA,"(%.02f元／份)",(bean.getEm().getPrice())*0.01F));
    }

    @Override
    public void onWxToPay(com.tencent.mm.opensdk.modelpay.PayReq req) {
        // The app id is registered again before sending, which repeats the registration made in
        // onCreate.
        mWxApi.registerApp("YOUR_WX_APP_ID");
        mWxApi.sendReq(req);
    }

    @Override public void updateComplete() {
        // An empty Intent with RESULT_OK tells the caller the purchase finished.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public void onReloadData() {
        // Switches the loading layout to status 1 and repeats the original campaign load.
        mDataLoadingLayout.setStatus(1);
        if(mPresenter!=null) mPresenter.loadCampaign(mActiveId,false);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void showLoading(String str) {

    }

    public void stopLoading() {

    }

    /**
     * Static nested class holding the activity through a WeakReference, so the registered receiver
     * does not strongly keep the activity alive.
     */
    private PayResultReceiver mBroadReceiver = new PayResultReceiver(this);
    static class PayResultReceiver extends BroadcastReceiver{
        private WeakReference<EncourageBuyActivity> activityRef = null;
        public PayResultReceiver(EncourageBuyActivity activity){
            activityRef = new WeakReference<EncourageBuyActivity>(activity);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts are dropped if the action is empty or the activity has already been
            // collected.
            if(TextUtils.isEmpty(action)||activityRef==null||activityRef.get()==null) return;
            if(!action.equals("pay_result")) return;
            // The status is read from extra "data", and a missing extra defaults to -10. Only 0
            // triggers the order update; any other value is ignored.
            int pStatus = intent.getIntExtra("data",-10);
            if(pStatus==0){
                EncourageBuyActivity activity = activityRef.get();
                if(activity!=null) activity.updateOrder();
            }
        }
    }
}
