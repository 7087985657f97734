/*
 * Hosts a web page that asks the app for sharing, the user profile, or a WeChat or Alipay payment
 * through appscheme links given to onDispatchUrl, and answers by calling JavaScript functions in
 * the page. Payment links store the order fields and go to WithPayWebPresenter, which fetches
 * order data through WithPayWebModel and calls back toWxPay or toAliPay. Alipay outcomes return
 * through onActivityResult and pay_result broadcasts through PayResultReceiver; both end in
 * onDispatchPayResult, which calls onPaySuccess or onPayFailed in the page. onOpenURL and
 * onCloseURL keep a stack of visited URLs that drives the close button and the back steps.
 * Subclasses supply the WebView, the share and result parameters, and the button visibility.
 */
package com.cyveren.running.common.activity.web.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.cyveren.running.common.activity.web.mvp.WithPayWebContract;
import com.cyveren.running.common.activity.web.mvp.WithPayWebModel;
import com.cyveren.running.common.activity.web.mvp.WithPayWebPresenter;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.router.jump.JumpRouter;
import com.cyveren.running.common.router.jump.JumpTarget;
import com.cyveren.running.dynamiclist.fragment.RunShareFragmentDialog;
import com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.cyveren.running.pushdynamic.entity.ShareItemEntity;
import com.openeyes.base.mvp.BaseActivity;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.utils.ToastUtils;
import com.weixin.sdk.open.api.IWxApi;
import com.weixin.sdk.open.api.WxApiFactory;
import com.weixin.sdk.open.pay.WxPayRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * 带支付功能的web
 */
public abstract class WithPayWebActivity<T extends BasePresenter, E extends BaseModel> extends BaseActivity<T, E> implements WithPayWebContract.View {
    //微信支付
    public static final int WX_PAY = 1;
    //支付宝支付
    public static final int ALI_PAY = 2;

    /**
     * Request code that ties the AlipayActivity started in toAliPay to its result in
     * onActivityResult.
     */
    public static final int REQUEST_ALIPAY = 0x100;


    /**
     * Picked by onParsePayUrl from the URL prefix to choose which presenter request is sent.
     */
    public enum PAY_WAY {
        ALI_PAY,
        WX_PAY
    }

    /**
     * Forwards a pay_result broadcast to the page as success only when the int extra "data" equals
     * 0, so a missing extra (read as -10) or any other value reports failure. It holds the
     * activity only weakly, so the registered receiver does not keep a finished activity
     * reachable.
     */
    static class PayResultReceiver extends BroadcastReceiver {

        private WeakReference<WithPayWebActivity> activityRef = null;

        public PayResultReceiver(WithPayWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored, which also keeps the equals call below off a
            // null action.
            if (TextUtils.isEmpty(action))
                return;
            // Skip once the activity has been collected.
            if (activityRef == null || activityRef.get() == null)
                return;
            if (action.equals("pay_result")) {
                WithPayWebActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onDispatchPayResult(activity.getPayResultParams(), activity.getWebView(), intent.getIntExtra("data", -10) == 0);
                }
            }
        }
    }

    /**
     * Payment presenter built in initPresenter; it stays null if reflection fails, which is why
     * onDispatchUrl checks it before loading the user.
     */
    private WithPayWebPresenter mParentPresenter;
    private WithPayWebModel mParentModel;
    /**
     * WeChat API handle made in onCreate and used by toWxPay.
     */
    private IWxApi mWxApi;
    /**
     * Created with the field so initView can register it and onDestroy unregister it; the two
     * calls must pair, since unregistering a receiver that was never registered throws.
     */
    private PayResultReceiver mBroadReceiver = new PayResultReceiver(this);

    //支付当前订单号
    protected String mOutTradeNo = "";
    //支付订单类型
    protected String mType = "";
    //收支类型
    protected String mPayType = "";

    //页面栈，记录当前webView历史页面
    private Stack<String> mHistoryStack = new Stack<>();

    /**
     * From KitKat on, runs the code with evaluateJavascript and a callback that ignores the
     * returned value; before that, the code string, which starts with "javascript:", is loaded as
     * a URL. A null view does nothing.
     */
    private void invokeJs(WebView view, String code) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(code, new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        onResult((String) value);
                    }

                    public void onResult(String value) {

                    }
                });
            } else {
                view.loadUrl(code);
            }
        }
    }


    /**
     * 解析是否显示分享按钮
     *
     * @param url
     */
    private void onParseShareVisibleShare(String url) {
        // Only links under the share prefix are read; shareVisible links pass because
        // "/web/shareVisible" begins with "/web/share".
        if (TextUtils.isEmpty(url) || !url.startsWith("appscheme://app.example/web/share")) {
            return;
        }
        Uri uri = Uri.parse(url);
        Set<String> argArray = uri.getQueryParameterNames();
        if (argArray == null || argArray.size() == 0) {
            return;
        }
        String visible = uri.getQueryParameter("visible");
        // visible=1 hides the share button and visible=0 shows it; any other value, or none,
        // leaves the button as it is.
        if (TextUtils.equals("1", visible)) {
            onChangeShareBtnVisible(false);
        } else if (TextUtils.equals("0", visible)) {
            onChangeShareBtnVisible(true);
        }
    }

    @Override
    protected void initPresenter() {
        try {
            // Creates the payment presenter and model by reflection, gives the presenter this
            // activity as context, and attaches this activity as its view so results reach
            // toWxPay, toAliPay and onLoadUserInfoSuccess.
            mParentPresenter = WithPayWebPresenter.class.newInstance();
            mParentModel = WithPayWebModel.class.newInstance();
            mParentPresenter.mContext = this;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (mParentPresenter != null) {
            mParentPresenter.attachView(this, mParentModel);
        }
    }

    @Override
    protected void initView() {
        IntentFilter filter = new IntentFilter("pay_result");
        // From here until onDestroy, pay_result broadcasts reach PayResultReceiver.
        registerReceiver(mBroadReceiver, filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data counts; a cancelled or empty return sends nothing to the page.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ALIPAY:
                    // paystatus 1 is success; any other value, including a missing extra read as
                    // 0, reports failure.
                    int payResult = data.getIntExtra("paystatus", 0);
                    if (1 == payResult) {
                        onDispatchPayResult(getPayResultParams(), getWebView(), true);
                    } else {
                        onDispatchPayResult(getPayResultParams(), getWebView(), false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更改关闭按钮
     *
     * @param visible
     */
    public abstract void onChangeCloseBtnVisible(boolean visible);

    /**
     * 更改分享按钮
     *
     * @param visible
     */
    public abstract void onChangeShareBtnVisible(boolean visible);

    /**
     * 直接关闭url
     */
    protected void onCloseURL() {
        // Pops the current page and steps the WebView back, then sets the close button from what
        // remains. Trace: [a,b,c] leaves [a,b] and shows the button; [a,b] leaves [a] and hides
        // it; [a] leaves an empty stack and finishes the activity, as does closing with an empty
        // stack.
        if (!mHistoryStack.empty()) {
            mHistoryStack.pop();
            if (getWebView() != null) {
                getWebView().goBack();
            }

        } else {
            finish();
        }
        if (mHistoryStack.size() == 1) {
            onChangeCloseBtnVisible(false);
        } else if (mHistoryStack.empty()) {
            finish();
        } else {
            onChangeCloseBtnVisible(true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WeChat API is made and registered here so toWxPay can send requests; toWxPay
        // registers again before each send.
        mWxApi = WxApiFactory.createWxApi(this, "YOUR_WX_APP_ID");
        mWxApi.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(mBroadReceiver);
    }

    /**
     * 回显支付结果
     *
     * @param params
     * @param webView
     * @param isSuccess
     */
    protected void onDispatchPayResult(Map<String, String> params, WebView webView, boolean isSuccess) {
        // A null WebView drops the result; null params become an empty JSON object. Example:
        // success with {orderNo=A1} runs javascript:onPaySuccess({"orderNo":"A1"}).
        if (webView != null) {
            if (params == null) {
                params = new HashMap<>();
            }
            String function = isSuccess ? "onPaySuccess" : "onPayFailed";
            String code = String.format(Locale.CHINA, "javascript:%s(%s)", function, new Gson().toJson(params));
            invokeJs(webView, code);
        }
    }


    protected void onDispatchUrl(String path) {
        if (TextUtils.isEmpty(path))
            return;

        Uri uri = Uri.parse(path);
        String path_str = uri.getPath();
        // A URI without a path maps to the empty string, which falls to the default branch.
        switch (path_str == null ? "" : path_str) {
            case "/web/share":
                onShareUrl(path);
                break;
            //获取用户信息
            case "/user/profile":
                if (mParentPresenter != null) {
                    mParentPresenter.loadUserInfo();
                }
                break;
            case "/pay/wx":
            case "/pay/ali":
                onParsePayUrl(path);
                break;
            //是否显示分享按钮
            case "/web/shareVisible":
                onParseShareVisibleShare(path);
                break;
            default:
                // Any other path goes to JumpRouter; a null target is skipped and any exception is
                // logged and swallowed.
                try {
                    JumpTarget jumpTarget = JumpRouter.getInstance().parse(path);
                    if (jumpTarget != null) {
                        jumpTarget.jump(this, 1);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }
    }

    /**
     * Supplies the object that onRequestShare passes to the page's onShare function; null is sent
     * as {}.
     */
    public abstract Map<String, String> onInitShareParams();

    @Override
    public void onLoadUserInfoSuccess(UserInfoEntity userInfo) {
        WebView webView = getWebView();
        if (webView != null) {
            Map<String, String> map = new HashMap<>();
            if (userInfo != null) {
                map.put("id", userInfo.getId());
                map.put("runningcode", String.valueOf(userInfo.getRunningcode()));
                map.put("nick", userInfo.getNick());
                map.put("image", userInfo.getImage());
            }
            String code = String.format(Locale.CHINA, "javascript:%s(%s)", "onUserProfileLoaded", new Gson().toJson(map));
            invokeJs(webView, code);
        }
    }

    /**
     * A new URL is pushed, while a URL already in the stack pops everything above it, so returning
     * to a page trims the history. Example: [a,b,c] opening b gives [a,b]. The close button is
     * shown once more than one page is held, and is never hidden here.
     */
    protected void onOpenURL(String url) {
        if (mHistoryStack == null) {
            mHistoryStack = new Stack<>();
        }
        if (mHistoryStack.contains(url)) {
            while (!TextUtils.equals(url, mHistoryStack.peek())) {
                mHistoryStack.pop();
            }
        } else {
            mHistoryStack.push(url);
        }
        if (mHistoryStack.size() > 1) {
            onChangeCloseBtnVisible(true);
        }
    }

    /**
     * 支付
     *
     * @param url
     */
    public void onParsePayUrl(String url) {
        // The URL prefix picks WeChat or Alipay; other links, and links with no query, are
        // ignored.
        if (TextUtils.isEmpty(url))
            return;
        PAY_WAY payWay = null;
        if (url.startsWith("appscheme://app.example/pay/wx")) {
            payWay = PAY_WAY.WX_PAY;
        } else if (url.startsWith("appscheme://app.example/pay/ali")) {
            payWay = PAY_WAY.ALI_PAY;
        }
        if (payWay == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        Set<String> argArray = uri.getQueryParameterNames();
        if (argArray == null || argArray.size() == 0) {
            return;
        }
        // The order fields are stored before they are checked, so a rejected link still replaces
        // the values from the previous request; payType is optional and may be null.
        mOutTradeNo = uri.getQueryParameter("outTradeNo");

        mType = uri.getQueryParameter("type");

        mPayType = uri.getQueryParameter("payType");

        // outTradeNo and type are required; if either is missing, a toast is shown and no request
        // is sent.
        if (TextUtils.isEmpty(mOutTradeNo)) {
            ToastUtils.show("订单号不存在！");
            return;
        }
        if (TextUtils.isEmpty(mType)) {
            ToastUtils.show("订单类型不存在！");
            return;
        }

        // The presenter answers later through toWxPay or toAliPay.
        switch (payWay) {
            case WX_PAY:
                mParentPresenter.requestWxPay(mOutTradeNo, mType, mPayType);
                break;
            case ALI_PAY:
                mParentPresenter.requestAliPay(mOutTradeNo, mType, mPayType);
                break;
            default:
                break;
        }
    }

    /**
     * Calls the page's onShare with the subclass's share parameters as JSON, running the code the
     * same way invokeJs does.
     */
    protected void onRequestShare() {
        WebView webView = getWebView();
        Map<String, String> map = onInitShareParams();
        if (map == null) {
            map = new HashMap<>();
        }
        String code = String.format(Locale.CHINA, "javascript:%s(%s)", "onShare", new Gson().toJson(map));
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(code, new ValueCallback() {

                    @Override
                    public void onReceiveValue(Object value) {
                        onResult((String) value);
                    }

                    public void onResult(String value) {
                    }
                });
            } else {
                webView.loadUrl(code);
            }
        }
    }


    /**
     * 拦截分享链接
     *
     * @param url
     */
    public void onShareUrl(String url) {
        // Builds a share item from the url, iconUrl, title and subTitle query parameters and shows
        // it in the share dialog; links without the share prefix or without a query are ignored,
        // and missing parameters stay null.
        if (TextUtils.isEmpty(url) || !url.startsWith("appscheme://app.example/web/share")) {
            return;
        }
        Uri uri = Uri.parse(url);
        Set<String> argArray = uri.getQueryParameterNames();
        if (argArray == null || argArray.size() == 0) {
            return;
        }
        ShareItemEntity share = new ShareItemEntity();
        share.setWebUrl(uri.getQueryParameter("url"));
        share.setImageUrl(uri.getQueryParameter("iconUrl"));
        share.setTitle(uri.getQueryParameter("title"));
        share.setContent(uri.getQueryParameter("subTitle"));
        RunShareFragmentDialog fragment = RunShareFragmentDialog.newInstance(share);
        fragment.setPushFinishFragmentListener(new RunShareFragmentDialog.PushFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        fragment.show(getSupportFragmentManager(), "show share dialog");
    }

    @Override
    public void showErrorTip(String msg) {

    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void toAliPay(OrderBean orderBean) {
        // Starts the Alipay screen with the order under the "data" extra; its outcome returns to
        // onActivityResult with REQUEST_ALIPAY.
        Intent intent = new Intent(this, AlipayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", orderBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_ALIPAY);
    }

    @Override
    public void toWxPay(WxPayRequest request) {
        // Sends the prepared request to WeChat and returns nothing to the page; in the shown code,
        // only the pay_result broadcast reports a result back.
        mWxApi.registerApp("YOUR_WX_APP_ID");
        mWxApi.sendReq(request);
    }

    /**
     * 返回webView
     *
     * @return
     */
    public abstract WebView getWebView();

    /**
     * 获取传递给web的支付结果参数
     *
     * @return
     */
    public abstract Map<String, String> getPayResultParams();
}
