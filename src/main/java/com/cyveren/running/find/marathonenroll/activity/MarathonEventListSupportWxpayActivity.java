/*
 * Shows a marathon sign-up web page whose links can start WeChat or alipays payments. onCreate
 * binds the views, builds a MarathonEnrollController, reads the URL and title extras and registers
 * a pay_result receiver; initLayout then loads the page and routes each link. http links load in
 * place, runapp wxpay links are parsed into a PayReq and sent through the WeChat API, and other
 * schemes go to an outside activity. A pay_result broadcast reports the outcome: code 0 asks the
 * controller to update the order, whose updateOrderSuccess callback loads the saved success URL,
 * and anything else loads the failure URL. Back navigation moves through web history and keeps the
 * web view's depth count in step.
 */
package com.cyveren.running.find.marathonenroll.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.widget.ViewWrapper;
import com.cyveren.running.find.marathonenroll.mvc.MarathonEnrollController;
import com.cyveren.running.find.marathonenroll.mvc.MarathonEnrollView;
import com.cyveren.running.find.marathonenroll.widget.PreventRedictWebView;
import com.openeyes.base.utils.ToastUtils;

import java.util.Set;

/**
 * 支持微信支付的马拉松的活动报名界面
 */

public class MarathonEventListSupportWxpayActivity extends BaseActivity implements MarathonEnrollView {

    /**
     * Intent extra keys read in initData; FindFragment supplies KEY_URL.
     */
    public static final String KEY_URL = "URL";
    public static final String KEY_TITLE = "TITLE";

    @Bind(R.id.webView)
    PreventRedictWebView webView;
    @Bind(R.id.progress)
    View progressView;
    @Bind(R.id.title_layout)
    RelativeLayout titleBar;
    @Bind(R.id.title)
    TextView titleTv;

    private String url;
    private String mTitle;

    private com.tencent.mm.opensdk.openapi.IWXAPI mWxApi;
    /**
     * Created with the activity so that registerReceiver in initData and unregisterReceiver in
     * onDestroy use the same instance.
     */
    private PayResultReceiver mBroadReceiver = new PayResultReceiver();
    /**
     * These three are filled by parseWxPay from the failed, success and outTradeNo query
     * parameters of the last wxpay link and used when pay_result arrives; while they are empty,
     * the load and order-update methods do nothing.
     */
    private String mErroUrl = "";
    private String mSuccessUrl = "";
    private String mOutTraderNo = "";

    private MarathonEnrollController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_wx_pay_common_web_view);
        // Views must be bound before initData, which writes titleTv.
        ButterKnife.bind(this);
        mController = new MarathonEnrollController(this,this);
        initData();
        initLayout();
    }

    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(KEY_URL);
        mTitle = intent.getStringExtra(KEY_TITLE);
        // An empty or missing title leaves the layout's text until onReceivedTitle replaces it
        // with the page title.
        if (!TextUtils.isEmpty(mTitle)){
            titleTv.setText(mTitle);
        }

        // 获取微信接口实例
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 将该app注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The receiver is registered at runtime, so it hears pay_result only while this activity
        // exists.
        IntentFilter intentFilter = new IntentFilter("pay_result");
        registerReceiver(mBroadReceiver, intentFilter);

    }

    private void updateLoadProgressBar(int newProgress) {
        // Scales the screen width by the percentage: on a 1080-pixel-wide screen, progress 40
        // gives 1080*40/100 = 432 pixels. Multiplying before dividing keeps the integer result
        // from collapsing to zero.
        int progressBarMaxWidth = (getResources().getDisplayMetrics().widthPixels) * newProgress / 100;
        ViewWrapper wrapper = new ViewWrapper(progressView);
        wrapper.setWidth(progressBarMaxWidth);
    }

    @Override
    protected void initLayout() {
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                updateLoadProgressBar(newProgress);
                // The bar hides at 100 percent and shows again as soon as a new load reports lower
                // progress.
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                mTitle = title;
                titleTv.setText(mTitle);
            }


        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // A URL ending in redirect=true sets the depth to -1; any other http link
                // increments it, and each goBack in onBackClick or onKeyDown decrements it.
                if (url.startsWith("http") || url.startsWith("https")) {
                    web.loadUrl(url);
                    if (url.endsWith("redirect=true")) {
                        webView.setDepth(-1);
                    } else {
                        webView.incrementDepth();
                    }
                } else if (url.startsWith("runapp://pay.example/wxpay")) {
                    com.tencent.mm.opensdk.modelpay.PayReq pInfo = parseWxPay(url);
                    if (pInfo != null) {
                        toWxPay(pInfo);
                    }
                    if (url.endsWith("redirect=true")) {
                        webView.setDepth(-1);
                    }
                } else if (url.startsWith("alipays://platformapi/startApp")) {

                    // Starting an outside app can fail when nothing handles the scheme; the
                    // exception is only printed and the page stays.
                    try {
                        Intent aliPay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        aliPay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(aliPay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    webView.setDepth(-1);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (url.endsWith("redirect=true")) {
                        webView.setDepth(-1);
                    }
                }

                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView web, WebResourceRequest request) {

                String url = request.getUrl().toString();

                if (url.startsWith("http") || url.startsWith("https")) {
                    web.loadUrl(url);
                    if (url.endsWith("redirect=true")) {
                        webView.setDepth(-1);
                    } else {
                        webView.incrementDepth();
                    }
                } else if (url.startsWith("runapp://pay.example/wxpay")) {
                    com.tencent.mm.opensdk.modelpay.PayReq pInfo = parseWxPay(url);
                    if (pInfo != null) {
                        toWxPay(pInfo);
                    }
                    if (url.endsWith("redirect=true")) {
                        webView.setDepth(-1);
                    }
                } else if (url.startsWith("alipays://platformapi/startApp")) {

                    try {
                        Intent aliPay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        aliPay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(aliPay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    webView.setDepth(-1);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (url.endsWith("redirect=true")) {
                        webView.setDepth(-1);
                    }
                }

                return true;
            }
        });

        // LOAD_NO_CACHE sends every load to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Download requests are received and dropped, so file links do nothing.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });

    }

    public void finishThisActivity(View view) {
        finish();
    }

    /**
     * Back button in the layout: steps back one page while history exists, otherwise closes the
     * activity.
     */
    public void onBackClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
            webView.decrementDepth();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key only while the page has history; otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            webView.decrementDepth();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(mBroadReceiver);
        if (mController!=null){
            mController.release();
        }
    }

    /**
     * 调起微信支付
     */
    public void toWxPay(com.tencent.mm.opensdk.modelpay.PayReq payEntity) {
        // Registers the app again before each send, then hands the request to the WeChat API.
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        mWxApi.sendReq(payEntity);
    }

    /**
     * 解析支付信息
     */
    private com.tencent.mm.opensdk.modelpay.PayReq parseWxPay(String url) {

        // Stays null for an empty URL or one without query parameters.
        com.tencent.mm.opensdk.modelpay.PayReq pInfo = null;

        if (!TextUtils.isEmpty(url)) {

            Uri uri = Uri.parse(url);

            Set<String> keys = uri.getQueryParameterNames();

            if (keys != null && keys.size() != 0) {

                com.tencent.mm.opensdk.modelpay.PayReq pay = new com.tencent.mm.opensdk.modelpay.PayReq();

                try {
                    // getQueryParameter returns null for an absent name, so a partial link still
                    // yields a PayReq with null fields.
                    pay.appId = uri.getQueryParameter("appid");
                    pay.partnerId = uri.getQueryParameter("mchid");
                    pay.prepayId = uri.getQueryParameter("prepayId");
                    // packageValue is fixed here rather than read from the link.
                    pay.packageValue = "Sign=WXPay";
                    pay.nonceStr = uri.getQueryParameter("nonceStr");
                    pay.timeStamp = uri.getQueryParameter("timeStamp");
                    pay.sign = uri.getQueryParameter("sign");
                    // Kept on the activity for the receiver to use later; a second wxpay link
                    // overwrites the first one's values.
                    mSuccessUrl = uri.getQueryParameter("success");
                    mErroUrl = uri.getQueryParameter("failed");
                    mOutTraderNo = uri.getQueryParameter("outTradeNo");

                    pInfo = pay;
                } catch (Exception e) {
                }

            }

        }

        return pInfo;

    }

    public void loadErroPayWebUrl() {
        if (webView != null && !TextUtils.isEmpty(mErroUrl)) {
            webView.loadUrl(mErroUrl);
        }
    }

    /**
     * Returns false for every message.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }


    public void loadSuccessPayWebUrl() {
        if (webView != null && !TextUtils.isEmpty(mSuccessUrl)) {
            webView.loadUrl(mSuccessUrl);
        }
    }

    /**
     * Sends the saved order number to the controller; nothing happens until a wxpay link has
     * supplied one.
     */
    public void paySuccessUpdateOrder() {
        if (!TextUtils.isEmpty(mOutTraderNo)) {
            if (mController != null) {
                mController.updateOrder(mOutTraderNo);
            }
        }
    }

    /**
     * Controller callback after updateOrder succeeds; only then is the success page loaded.
     */
    @Override
    public void updateOrderSuccess() {
        loadSuccessPayWebUrl();
    }

    /**
     * Inner class, so it can call the activity's payment methods directly.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "pay_result")) {
                // A missing data extra reads as -10, which counts as failure; only exactly 0 means
                // success.
                if (intent.getIntExtra("data", -10) == 0) {
                    paySuccessUpdateOrder();
                } else {
                    loadErroPayWebUrl();
                    ToastUtils.show("微信支付失败！");
                }
            }
        }
    }

}
