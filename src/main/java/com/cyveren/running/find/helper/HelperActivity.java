/*
 * Shows a web page whose URL comes from the intent, with a title header and a progress bar whose
 * width follows loading. Link navigation stays inside the WebView, and both the back key and
 * onBackClick step back through web history before closing the screen. A button opens a RongIM
 * customer service chat with the current user's stored nickname. ButterKnife.bind, then initData,
 * then initLayout must run in that order: the views are needed by initData, and the url it reads
 * is loaded by initLayout.
 */
package com.cyveren.running.find.helper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.widget.ViewWrapper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class HelperActivity extends BaseActivity {
    /**
     * Intent extra keys this screen reads for the page address and header title.
     */
    public static final String KEY_URL = "URL";
    public static final String KEY_TITLE = "TITLE";

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.progress)
    View progressView;
    @Bind(R.id.title_layout)
    RelativeLayout titleBar;
    @Bind(R.id.title)
    TextView titleTv;

    private String url;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_layout);
        ButterKnife.bind(this);
        initData();
        initLayout();
    }

    private void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(KEY_URL);
        mTitle = intent.getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(getString(R.string.help));
        }
    }

    public void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @NonNull
    @OnClick(R.id.custome_service)
    protected void onClickCustomService() {
        // Reads the stored profile of the current user; if none exists, the tap does nothing.
        UserInfoEntity infoEntity = UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId());
        if (infoEntity != null) {
            CSCustomServiceInfo.Builder services = new CSCustomServiceInfo
                    .Builder().nickName(infoEntity.getNick());
            CSCustomServiceInfo info = services.build();
            RongIM.getInstance().startCustomerServiceChat(this, "YOUR_CUSTOMER_SERVICE_ID",
                    "在线客服", info);
        }
    }

    @Override
    protected void initLayout() {
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页可以在WebView中打开
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
                view.loadUrl(url);
                // Returning true after loading the link in this view keeps navigation in the
                // WebView.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateLoadProgressBar(newProgress);
                // The bar stays visible until progress reaches 100.
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title is used only when no title came in; once set, mTitle is non-empty,
                // so titles of pages visited later do not replace it.
                if (TextUtils.isEmpty(mTitle)) {
                    mTitle = title;
                    titleTv.setText(mTitle);
                }
            }
        });
        // LOAD_NO_CACHE makes every load come from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {

            }
        });
    }

    /**
     * Sets the bar width to the same share of the screen width as the load progress; for example,
     * on a 1080-pixel screen at 40 percent, it computes 1080 * 40 / 100 = 432 pixels. Multiplying
     * before dividing keeps integer division from reducing any value under 100 to 0.
     */
    private void updateLoadProgressBar(int newProgress) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = screenWidth * newProgress / 100;
        ViewWrapper progressWrapper = new ViewWrapper(progressView);
        progressWrapper.setWidth(width);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes back in web history first and reaches the default handling only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
