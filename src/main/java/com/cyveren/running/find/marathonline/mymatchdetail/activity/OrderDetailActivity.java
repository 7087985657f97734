/*
 * Shows one order, fetched by id, in a pull-to-refresh list and lets the user pay it with Alipay
 * or WeChat. onCreate reads the order id and event id, initLayout wires the views, and the
 * controller's loadOrder answers through refreshData or refreshDataFailed. refreshData also keeps
 * the trade number and user id that the payment methods use. A TO_PAY message on the user action
 * handler, which the adapter also receives, opens the pay-way dialog. Alipay results come back
 * through onActivityResult and WeChat results through a "pay_result" broadcast. Both success paths
 * call updateOrder, which reports the payment and moves on to the match detail page.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.dynamiclist.widget.DividerItemDecoration;
import com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity;
import com.cyveren.running.find.marathonline.buysomething.activity.SelectMedalActivity;
import com.cyveren.running.find.marathonline.buysomething.fragments.SelectPaywayFragment;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.cyveren.running.find.marathonline.buysomething.model.PAYWAY;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonDetailActivity;
import com.cyveren.running.find.marathonline.order.adapter.OrderAdapter2;
import com.cyveren.running.find.marathonline.order.controller.OrderController;
import com.cyveren.running.find.marathonline.order.controller.OrderView;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.app.ActivityStack;
import com.openeyes.base.utils.ToastUtils;

import android.util.Log;

/**
 * Activity: 订单确认页面
 */
public class OrderDetailActivity extends WithCommonBarActivity implements OrderView,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    public static final String USERID = "userId";
    /**
     * VIEW_DETAIL has the same value as TO_PAY, so handleMessage treats a message whose what is 1
     * as TO_PAY.
     */
    public static final int VIEW_DETAIL = 1;
    public static final int TO_PAY = 1;

    /**
     * Request code for AlipayActivity, matched in onActivityResult.
     */
    private static final int REQUEST_ALIPAY = 2;

    @Bind(R.id.list_recycleview)
    RecyclerView mRecycleView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.button)
    Button button;
    private OrderController mController;
    private OrderAdapter2 mAdapter;

    private com.tencent.mm.opensdk.openapi.IWXAPI mWxApi;

    /**
     * Registered in initLayout and unregistered in onDestroy.
     */
    private PayResultReceiver mBroadReceiver = new PayResultReceiver();

    /**
     * 订单号
     */
    private String orderId;

    /**
     * Null until refreshData runs, and wxPay and generateOrder read its fee, so paying needs a
     * loaded order.
     */
    OrderEntity orderEntity;
    private String mOutTradeNo = "";

    /**
     * Filled from the loaded order's getId() and sent as the userId parameter in updateOrder.
     */
    private String mUserId = "";

    /**
     * 当前获取订单所属的赛事
     */
    private String mEventId = "";

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case TO_PAY:
                setPayWay();
                break;
        }
        return true;
    }

    @Override
    protected void initLayout() {
        String uid = "YOUR_WX_APP_ID";
        mWxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, uid);
        // 将该app注册到微信
        mWxApi.registerApp(uid);

        // Catches the "pay_result" broadcasts that carry the WeChat payment outcome to
        // PayResultReceiver.
        IntentFilter intentFilter = new IntentFilter("pay_result");
        this.registerReceiver(mBroadReceiver, intentFilter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:000-00000000");
                intent.setData(data);
                startActivity(intent);
            }
        });

        // The controller takes this activity both as context and as the OrderView that receives
        // its callbacks. The adapter starts with no data and gets the order later through
        // setOrderEntity.
        mController = new OrderController(this, this);
        mAdapter = new OrderAdapter2(this, null, this.getUserActionHandler());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.addItemDecoration(new DividerItemDecoration(1,
                this, true));

        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        // Pull-down and load-more both reload the same order through loadOrder.
        mRefreshLayout.setDelegate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results with no data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ALIPAY:
                    // A missing extra gives 0, so only an explicit status of 1 counts as paid.
                    // That reports payWay 0 with the trade number that AlipayActivity returned.
                    int status = data.getIntExtra("paystatus", 0);

                    if (1 == status) {
                        // 支付成功
                        String outTradeNo = data.getStringExtra("data");

                        // 发送请求
                        updateOrder(mUserId, outTradeNo, 0);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Load-more reloads the whole order instead of a next page. Returning true keeps the
        // loading state until endRefreshLayout clears it.
        mController.loadOrder(orderId);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mController.loadOrder(orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before initLayout, which uses button, mRecycleView and
        // mRefreshLayout.
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.order_detail));

        orderId = getIntent().getStringExtra("data");
        Log.d("订单ID", orderId);
        mEventId = getIntent().getStringExtra("eventId");

        initLayout();
        // First load. The result arrives in refreshData or refreshDataFailed, and both of them end
        // the refresh state.
        mController.loadOrder(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mController.release();
        // Pairs with the registerReceiver call in initLayout.
        this.unregisterReceiver(mBroadReceiver);
    }

    @Override
    public void refreshData(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
        this.mOutTradeNo = this.orderEntity.getOutTradeNo();
        this.mUserId = orderEntity.getId();

        // 获取网络信息成功
        mAdapter.setOrderEntity(orderEntity);
        mAdapter.notifyDataSetChanged();
        // Ends a pull-down or load-more that may have started this reload.
        endRefreshLayout();
    }

    @Override
    public void refreshDataFailed(String msg) {
        endRefreshLayout();
    }

    /**
     * 选择支付方式
     */
    public void setPayWay() {
        // Hides any progress indicator before the dialog is shown.
        this.hideProgress();
        SelectPaywayFragment fragment = SelectPaywayFragment.getInstance();
        fragment.setmCallback(new SelectPaywayFragment.PayCompleteListener() {
            @Override
            public void onComplete(PAYWAY payway) {
                // Any other PAYWAY value closes the dialog without doing anything.
                if (payway == PAYWAY.ALIPAY) {
                    // 支付宝支付
                    aliPay(mOutTradeNo);
                } else if (payway == PAYWAY.WXPAY) {
                    // 微信支付
                    wxPay(mOutTradeNo);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "selectPayWay");
    }

    /**
     * Called back through OrderView after createWxPrepay builds the request. WeChat then reports
     * the outcome through the "pay_result" broadcast.
     */
    @Override
    public void toWxPay(com.tencent.mm.opensdk.modelpay.PayReq request) {
        //  注册到微信
        mWxApi.registerApp("YOUR_WX_APP_ID");
        mWxApi.sendReq(request);
    }

    @Override
    public void loadWxPayInfoFailed(String msg) {

    }

    /**
     * 支付结果广播接收器
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.equals(action, "pay_result")) {
                // 广播回调
                int resultCode = intent.getIntExtra("data", -10);

                if (0 == resultCode) {
                    // 支付成功
                    updateOrder(mUserId, mOutTradeNo, 1);
                } else {
                    ToastUtils.show("微信支付失败！");
                }
            }
        }
    }

    /**
     * 微信支付
     */
    private void wxPay(String outTradeNo) {
        // The receiver reads this field when it reports the payment.
        this.mOutTradeNo = outTradeNo;

        RequestParams params = new RequestParams();
        // The fee is sent unscaled here, while generateOrder divides it by 100 for Alipay.
        params.put("total_fee", orderEntity.getFee());
        params.put("body", "线上马拉松纪念品");
        params.put("outTradeNo", outTradeNo);
        mController.createWxPrepay(params);
    }

    private void aliPay(String outTradeNo) {
        Intent intent = new Intent(this, AlipayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", generateOrder(outTradeNo));
        intent.putExtras(bundle);
        // The outcome arrives in onActivityResult under REQUEST_ALIPAY.
        startActivityForResult(intent, REQUEST_ALIPAY);
    }

    private void endRefreshLayout() {
        // Load-more is ended only while it is active, and endRefreshing always runs.
        if (mRefreshLayout.isLoadingMore()) {
            mRefreshLayout.endLoadingMore();
        }
        mRefreshLayout.endRefreshing();
    }

    /**
     * 生成订单，用于支付宝支付
     */
    private OrderBean generateOrder(String outTradeNo) {
        OrderBean order = new OrderBean();
        order.setOrderTrade(outTradeNo);
        order.setSubject("线上马拉松");
        order.setBody("纪念品");
        // Float division keeps the fractional part. For example, a fee of 1250 gives 12.5 and the
        // string "12.5", and 1200 gives "12.0".
        order.setPrice(String.valueOf(orderEntity.getFee() / 100f));
        return order;
    }

    /**
     * Both callers pass the mUserId field, which this parameter hides. The status request is only
     * started here, and navigation does not wait for its response.
     */
    private void updateOrder(String mUserId, String outTradeNo, int payWay) {
        RequestParams params = new RequestParams();
        params.put(USERID, mUserId);
        params.put("outTradeNo", outTradeNo);
        params.put("payWay", payWay);
        mController.updateOrderStatus(params);

        // 支付成功，进入比赛详情页面
        toMatchDetailActivity();
    }

    /**
     * 前往赛事详情页面
     */
    private void toMatchDetailActivity() {
        Intent intent = new Intent(this, MyMatchDetailActivity.class);
        // The match detail page receives the event id from the "eventId" extra under the key
        // "data".
        intent.putExtra("data", mEventId);
        this.startActivity(intent);

        // This screen and the medal-selection and marathon-detail screens are finished, so they
        // are removed from the stack behind the match detail page.
        ActivityStack.getInstance().finishActivity(this);
        // 清除选择纪念品的Activity
        ActivityStack.getInstance().finishActivity(SelectMedalActivity.class);
        // 清除赛事详情Activity
        ActivityStack.getInstance().finishActivity(MarathonDetailActivity.class);
    }
}
