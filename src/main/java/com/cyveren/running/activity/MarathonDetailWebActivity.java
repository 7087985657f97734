/*
 * Shows an event detail page, an event intro page or an order page in a WebView and links the page
 * to native features. initView picks the page from the "type" extra and builds the URL.
 * initWebview sets up the view and exposes JsInterface to page script as "android". After that,
 * each page title that arrives sets the back icon, the share icon and how back behaves. Calls from
 * the page start native work such as picking and uploading an image, choosing an address, WeChat
 * or Alipay payment, downloading an image or starting a run, and each result goes back by running
 * a named JavaScript function through loadUrl. The payment broadcast receiver and the EventBus
 * subscription are registered in initView and released in onDestroy.
 */
package com.cyveren.running.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.SubmitContact;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.activity.web.activity.BaseWebActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.AddressEvent;
import com.cyveren.running.entities.AlipayParamsBean;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.fragment.RunAnimationDialog;
import com.cyveren.running.fragment.ShareDialogFragment;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.presenter.SubmitPresenter;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.PictureSelectorUtils;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MarathonDetailWebActivity extends BaseMvpActivity<SubmitPresenter> implements SubmitContact.View {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Set in initView: 0 is the detail page, 1 is the intro page, and -1 is the order page, which
     * is also the default when the extra is absent.
     */
    int type;
    String eventId;
    /**
     * True only while the page title is the souvenir add-on title; it makes back() reopen the
     * intro page instead of walking web history.
     */
    boolean jump;
    String token;
    boolean isEnroll;
    /**
     * Created once with the activity so the same instance can be passed to both registerReceiver
     * and unregisterReceiver.
     */
    private WXPAYBroadCastReceiver mWxPayReceiver = new WXPAYBroadCastReceiver();
    /**
     * The first page loaded, and the base that shouldOverrideUrlLoading compares each navigation
     * target against; stays empty when type is not 0, 1 or -1.
     */
    private String url = "";
    String share_title;
    /**
     * Filled asynchronously by initShare; stays null until that request succeeds.
     */
    MarathonDetail marathonDetail;
    /**
     * False only while the title is the payment-success title, so back closes the screen instead
     * of returning into the payment pages.
     */
    boolean canBack = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_marathon_detail_web;
    }

    @Override
    public void initView() {
        // Must stay paired with unregisterReceiver in onDestroy, because unregistering a receiver
        // that was never registered throws.
        registerReceiver(mWxPayReceiver, new IntentFilter("pay_result"));
        EventBus.getDefault().register(this);
        // Attached before the page loads, so an image picked later in onActivityResult can already
        // be uploaded through it.
        mPresenter = new SubmitPresenter();
        mPresenter.attachView(this);
        // eventId and isEnroll are read only for event pages; the order page needs only the token.
        type = getIntent().getIntExtra("type", -1);
        if (type != -1) {
            eventId = getIntent().getStringExtra("eventId");
            isEnroll = getIntent().getBooleanExtra("isEnroll", false);
        }
        token = getIntent().getStringExtra("token");
        if (type == 0) {
            tvTitle.setText("赛事详情");
            // Example: eventId "12" and isEnroll false give BASE_WEB_URL +
            // "/eventDetail?eventId=12&isEnroll=false&token=" followed by the token, joined as is
            // without URL encoding.
            url = ApiUrl.BASE_WEB_URL + "/eventDetail?eventId=" + eventId + "&isEnroll=" + isEnroll + "&token=" + token;
            // Share data is fetched only for the two event pages.
            initShare();
        } else if (type == 1) {
            tvTitle.setText("赛事简介");
            url = ApiUrl.BASE_WEB_URL + "/enrollDetail?eventId=" + eventId + "&isEnroll=" + isEnroll + "&token=" + token;
            initShare();
        } else if (type == -1) {
            tvTitle.setText("赛事订单");
            url = ApiUrl.PAOPAO_ORDER + "?token=" + token;
        }
        LogUtils.d("myurl: 赛事地址url：", url);
        // When type is not 0, 1 or -1, url is still empty here.
        initWebview();
    }

    /**
     * Fetches the event on an IO thread and handles the reply on the main thread; only code 1
     * stores the detail and share title, and any other code or error leaves them unchanged.
     */
    private void initShare() {
        RetrofitClient.getInstance()
                .getApi()
                .marathonDetail(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseObjectBean<MarathonDetail>>() {
                    @Override
                    public void accept(BaseObjectBean<MarathonDetail> data) {
                        if (data.getCode() == 1) {
                            marathonDetail = data.getData();
                            share_title = marathonDetail.getTitle();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mWxPayReceiver);
        EventBus.getDefault().unregister(this);
    }

    private void initWebview() {

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(false);
        // No caching, so each open fetches the page again with the current token in the URL.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Methods of JsInterface are called on the WebView's own background thread, not the UI
        // thread, which is why results go back through webView.post.
        webView.addJavascriptInterface(new JsInterface(this), "android");
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许https页面加载http的内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // onReceivedTitle can deliver a null title, which leaves the header and flags as
                // they were.
                if (null != title) {
                    tvTitle.setText(title);
                    if (title.equals("纪念品加购")) {
                        jump = true;
                        backIcon.setImageResource(R.mipmap.close_dialog);
                    } else {
                        jump = false;
                        backIcon.setImageResource(R.mipmap.back_left);
                    }
                    if (title.equals("支付成功")) {
                        canBack = false;
                    } else {
                        canBack = true;
                    }
                    // The share icon appears only for the two titles that initView sets for event
                    // pages, so the order page never offers sharing.
                    if (title.equals("赛事详情") || title.equals("赛事简介")) {
                        rightIcon.setImageResource(R.mipmap.icon_share);
                        rightIcon.setVisibility(View.VISIBLE);
                    } else {
                        rightIcon.setVisibility(View.GONE);
                    }

                }
            }
        });
        //设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only logs the request; returning the super result keeps the normal network load.
                if (request != null && request.getUrl() != null) {
                    LogUtils.d("myurl: 加载地址：", request.getUrl().toString().trim());
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only this screen's own site stays here with the "android" bridge; other pages open outside.
                if (BaseWebActivity.openedOutside(MarathonDetailWebActivity.this, MarathonDetailWebActivity.this.url, url)) {
                    return true;
                }
                // Below Android O the link is loaded into this view and consumed here; from O on,
                // returning false lets the WebView load it itself, so both paths keep the page
                // inside this screen.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Saves the image as image_<current millis>.png in a "paopao" folder under external storage,
     * returning silently if the folder cannot be created.
     */
    private void download(String url) {
        String file_name = "image_" + System.currentTimeMillis() + ".png";
        String file_path = Environment.getExternalStorageDirectory() + File.separator + "paopao";
        File file = new File(file_path);
        if (!file.exists()) {
            if (!file.mkdirs()) return;
        } else if (file.isFile()) {
            file.delete();
            if (!file.mkdirs()) return;

        }

        final String path = file_path + "/" + file_name;
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(path);
        // With auto rename off, the file keeps exactly the path built above.
        params.setAutoRename(false);//是否根据头信息自动命名文件
        x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Log.i("download", "下载成功:" + result.getPath());
                // The media-scanner broadcast makes the saved image appear in the gallery.
                if (result.exists()) {
                    Uri uri = Uri.fromFile(result);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri);
                    sendBroadcast(intent);

                    Toast.makeText(MarathonDetailWebActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MarathonDetailWebActivity.this, "保存失败!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed download is only logged; the user sees no toast.
                Log.i("download", "下载失败:" + ex.getMessage());

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Log.i("download", "取消下载");
            }

            @Override
            public void onFinished() {
                Log.i("download", "结束下载");
            }

            @Override
            public void onWaiting() {
                Log.i("download", "等待下载");
            }

            @Override
            public void onStarted() {
                Log.i("download", "开始下载");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.i("downloadTxt", "正在下载中...... total:" + total + " current:" + current);
            }

        });
    }

    private void onRunStartAnim() {
        RunAnimationDialog.getInstance().show(getSupportFragmentManager().beginTransaction(),
                "run_anim");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressEvent event) {
        // The address chosen on the screen that getAddress opens arrives here on the main thread
        // and is passed on to the page.
        if (null != event) {
            sendAddress(event.getAddress());
        }
    }

    @OnClick({R.id.back_icon, R.id.right_icon})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back_icon:
                back();
                break;
            case R.id.right_icon:
                share();
                break;
        }
    }

    /**
     * marathonDetail may still be null if initShare has not succeeded yet.
     */
    public void share() {
        ShareDialogFragment.getInstance(eventId, marathonDetail).show(getSupportFragmentManager(), "");
    }

    /**
     * Three cases: on the souvenir page it reopens this screen on the intro page with isEnroll
     * true and the same token; on the payment-success page it closes; otherwise it steps back in
     * web history and closes only when there is none.
     */
    public void back() {
        if (jump) {
            ViewJump.toMarathonDetailWebActivity(MarathonDetailWebActivity.this, 1, eventId, true, token);
            finish();
        } else {
            if (canBack) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are dropped, so backing out of the Alipay screen tells the page
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Alipay result: paystatus 1 means success and 3 means cancel; any other
                    // value, including a missing extra (default 2), is reported as a failure.
                    int pay_status = data.getIntExtra("paystatus", 2);
                    if (pay_status == 1) {
                        sendPayStatus("success");
                    } else if (pay_status == 3) {
                        sendPayStatus("cancel");
                    } else {
                        sendPayStatus("fail");
                    }
                    break;
                // 图片选择返回
                case 188:
                    // Only the first selected item is used, and its compressed path is uploaded; a
                    // successful upload comes back through onUploadImageSuccess to uploadImage.
                    if (PictureSelector.obtainMultipleResult(data).size() > 0) {
                        LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        mPresenter.uploadFile(localMedia.getCompressPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * JSONObject.quote wraps and escapes the value, so a path like a"b becomes "a\"b" and stays
     * one JavaScript string argument.
     */
    public void uploadImage(final String result) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 注意调用的JS方法名要对应上
                webView.loadUrl("javascript:" + "uploadResult" + "(" + JSONObject.quote(result) + ")");
            }
        });

    }

    public void sendAddress(final String address) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 注意调用的JS方法名要对应上
                webView.loadUrl("javascript:" + "addressResult" + "(" + JSONObject.quote(address) + ")");
            }
        });

    }

    /**
     * The status is put in single quotes without escaping; the callers in this class pass only
     * success, cancel or fail.
     */
    public void sendPayStatus(final String status) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 注意调用的JS方法名要对应上
                webView.loadUrl("javascript:" + "getPayStatus" + "('" + status + "')");
            }
        });

    }

    /**
     * Of the presenter callbacks, this screen acts only on the two image-upload results.
     */
    @Override
    public void onReportSuccess(String message) {

    }

    @Override
    public void onReportFailed(String message) {
    }

    @Override
    public void onAdviceSuccess(String message) {
    }

    @Override
    public void onAdviceFailed(String message) {

    }

    @Override
    public void onFeedbackSuccess(String message) {

    }

    @Override
    public void onFeedbackFailed(String message) {

    }

    @Override
    public void onUploadImageSuccess(String path) {
        uploadImage(path);
    }

    /**
     * The hardware back key uses the same rules as the header back icon and is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUploadImageFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Page script calls these methods through the "android" name, and they run on the WebView's
     * background thread.
     */
    class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void upload() {
            LogUtils.d("myurl :JsInterface:", "upload");
            PictureSelectorUtils.pickOneImage(MarathonDetailWebActivity.this);
        }

        @JavascriptInterface
        public void getAddress(String orderId) {
            LogUtils.d("myurl :JsInterface:", "getAddress:orderId=" + orderId);
            //进入地址列表
            ViewJump.toAddressListActivity(MarathonDetailWebActivity.this, orderId);
        }

        @JavascriptInterface
        public void choosePayType(String data) {
            LogUtils.d("myurl :JsInterface: choosePayType", data);
            JSONObject jsonObject1;
            try {
                jsonObject1 = new JSONObject(data);
                // optInt returns 0 when "type" is absent or not a number, so such input takes the
                // Alipay branch.
                int payType = jsonObject1.optInt("type"); //1 微信 0 支付宝
                if (payType == 1) {
                    // For WeChat, payParams must be a JSON object; if it is missing, getJSONObject
                    // throws, the exception is only printed, and the page gets no status.
                    jsonObject1 = jsonObject1.getJSONObject("payParams");
                    //去支付
                    PayReq req = new PayReq();
                    req.appId = jsonObject1.optString("appid");
                    req.partnerId = jsonObject1.optString("partnerid");
                    req.prepayId = jsonObject1.optString("prepayid");
                    // The package value is fixed here and is not read from payParams.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = jsonObject1.optString("noncestr");
                    req.timeStamp = jsonObject1.optString("timestamp");
                    req.sign = jsonObject1.optString("sign");
                    // The outcome comes back later as a "pay_result" broadcast, handled by
                    // WXPAYBroadCastReceiver.
                    RunningApplication.getInstance().mWxPayAPi.sendReq(req);
                } else if (payType == 0) {
                    // For Alipay, payParams is passed on as a raw string; optString gives "" when
                    // it is missing.
                    data = jsonObject1.optString("payParams");
                    AlipayParamsBean alipayParamsBean = new AlipayParamsBean();
                    alipayParamsBean.setParams(data);
                    Intent aliPayIntent = new Intent(MarathonDetailWebActivity.this, AliPayActivity.class);
                    aliPayIntent.putExtra("key_order", alipayParamsBean);
                    // The result returns to onActivityResult under request code 1.
                    startActivityForResult(aliPayIntent, REQUEST_ALIPAY);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void downloadImage(String url) {
            download(url);
        }

        @JavascriptInterface
        public void startRun() {
            // 跑步进行中或暂停中时不允许开始新的跑步
            if (SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 1 || SharedPreferenceUtils.getRunStatus(RunningApplication.getInstance()) == 2) {
                ToastUtils.show(MarathonDetailWebActivity.this, "请先结束跑步后再继续操作!");
                return;
            }
            // The run info is stored before the start animation is shown.
            AppData.getInstance().setRunInfo(new RunInfo(0, "run_outdoor"));
            onRunStartAnim();
        }
    }

    /**
     * Maps the WeChat result code to a page status: 0 is success, -2 is cancel, and anything else,
     * including a missing extra (default -10), is a failure.
     */
    class WXPAYBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "pay_result")) {
                if (intent.getIntExtra("data", -10) == 0) {
                    sendPayStatus("success");
                } else if (intent.getIntExtra("data", -10) == -2) {
                    sendPayStatus("cancel");
                } else {
                    sendPayStatus("fail");
                }
            }
        }
    }

    /**
     * These match the "type" values that choosePayType compares with literal numbers.
     */
    public static final int ALI_PAY = 0;
    public static final int WX_PAY = 1;

    /**
     * Matches case 1 in onActivityResult, which reads the Alipay payment status.
     */
    public static final int REQUEST_ALIPAY = 1;
}
