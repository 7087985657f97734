/*
 * Takes an OrderBean from the launching intent, builds and signs an Alipay order string, and runs
 * the SDK's PayTask on a background thread. The raw SDK result comes back as an SDK_PAY_FLAG
 * message through the base activity's handler. handleMessage maps it to one of the STATUS_
 * constants and stores it under PAY_STATUS, with the order's trade number under "data". It then
 * sets RESULT_OK and finishes. Pressing back sets the failure status as the result instead.
 */
package com.cyveren.running.find.marathonline.buysomething.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.cyveren.running.find.marathonline.buysomething.model.PayResult;
import com.cyveren.running.find.marathonline.buysomething.util.OrderInfoUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import android.util.Log;

public class AlipayActivity extends BaseActivity {

    public static final String RSA_PRIVATE = "";

    /**
     * Message what-code that marks a message carrying the PayTask result string.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    private OrderBean mOrder;

    public static final String PAY_STATUS = "paystatus";

    public static final String RSA_PUBLIC = "";

    /**
     * Result codes for PAY_STATUS: 0 failed, 1 paid, 2 still being confirmed, 3 cancelled by the
     * user.
     */
    public static final int STATUS_ONFAILED = 0;

    public static final int STATUS_ONSUCCESS = 1;

    public static final int STATUS_ON_CANCEL = 3;

    public static final int STATUS_ON_UP_SERVER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_main);
        init();

    }

    @Override
    protected void initLayout() {

    }

    public void init() {
        // The caller must put extras on the intent with a serializable OrderBean under "data";
        // getExtras() is dereferenced without a check.
        mOrder = (OrderBean) getIntent().getExtras().getSerializable("data");

        if(mOrder == null){
            try {
                throw new Exception("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 订单
        String orderInfo = "";
        // TextUtils.isEmpty is true for both null and "", so the overload with a notify URL is
        // used only when the order carries a non-empty one.
        if(TextUtils.isEmpty(mOrder.getNotifyUrl())){
            orderInfo = OrderInfoUtil.buildOrderInfo(mOrder.getSubject(), mOrder.getBody(), mOrder.getPrice(), mOrder.getOrderTrade());
        }else{
            orderInfo = OrderInfoUtil.buildOrderInfo(mOrder.getSubject(), mOrder.getBody(), mOrder.getPrice(), mOrder.getOrderTrade(),mOrder.getNotifyUrl());
        }

        // 对订单做RSA 签名
        String sign = OrderInfoUtil.sign(orderInfo, RSA_PRIVATE);

        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

        // PayTask.pay is a blocking call, so it runs on its own thread. The result string is
        // posted through getUserActionHandler, which makes handleMessage process it.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AlipayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo,false);

                Message msg = getUserActionHandler().obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                getUserActionHandler().sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // mOrder is read for every key, but a result is set only for the back key.
        Intent intent = new Intent();
        intent.putExtra("data",mOrder.getOrderTrade());
        if(keyCode == KeyEvent.KEYCODE_BACK){
            intent.putExtra(com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity.PAY_STATUS, com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity.STATUS_ONFAILED);
            ToastUtils.getInstance().show("");
            setResult(RESULT_OK, intent);
        }
        // Returns false for every key and does not call super.
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                // The raw string from PayTask.pay is passed straight to PayResult, which exposes
                // the result text and the status code.
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();

                Log.d("",resultInfo);

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                Log.d("",resultInfo);


               Intent intent = new Intent();
                intent.putExtra("data", mOrder.getOrderTrade());
                // Mapping: "9000" gives STATUS_ONSUCCESS (1), "8000" gives STATUS_ON_UP_SERVER
                // (2), "6000" gives STATUS_ON_CANCEL (3), and any other status, null included,
                // gives STATUS_ONFAILED (0). Every branch returns RESULT_OK, so callers must read
                // PAY_STATUS rather than the result code.
                if (TextUtils.equals(resultStatus, "9000")) {
                    intent.putExtra(PAY_STATUS,STATUS_ONSUCCESS);
                    setResult(RESULT_OK, intent);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.getInstance().show("支付结果确认中");
                    intent.putExtra(PAY_STATUS,STATUS_ON_UP_SERVER);
                    setResult(RESULT_OK, intent);
                } else if (TextUtils.equals(resultStatus, "6000")) {
                    ToastUtils.getInstance().show("您取消了支付");
                    intent.putExtra(PAY_STATUS,STATUS_ON_CANCEL);
                    setResult(RESULT_OK, intent);
                } else {
                    intent.putExtra(PAY_STATUS,STATUS_ONFAILED);
                    ToastUtils.getInstance().show("");
                    setResult(RESULT_OK, intent);
                }
                finish();

                break;
            }
            case SDK_CHECK_FLAG: {
                ToastUtils.getInstance().show("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
        // Returns true for every message, including what-codes that no case handles.
        return true;
    }

}
