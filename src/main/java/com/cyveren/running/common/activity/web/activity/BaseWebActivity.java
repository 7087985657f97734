/*
 * Web screen that loads the URL passed under KEY_URL, shows the page's title and a width-based
 * load progress bar, and keeps navigation on the starting site. Link clicks are intercepted:
 * same-site http(s) pages load in place and are reported through onOpenURL. Other sites go to the
 * system via openedOutside, and links with the app's own scheme prefix go to onDispatchUrl. The
 * back key and back button route to onCloseURL, while the presenter toggles the share and close
 * buttons through the view contract.
 */
package com.cyveren.running.common.activity.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.web.mvp.BaseWebContract;
import com.cyveren.running.common.activity.web.mvp.BaseWebModel;
import com.cyveren.running.common.activity.web.mvp.BaseWebPresenter;
import com.cyveren.running.widget.ViewWrapper;
import com.cyveren.running.find.marathonenroll.widget.PreventRedictWebView;

import java.util.HashMap;
import java.util.Map;

public class BaseWebActivity extends WithPayWebActivity<BaseWebPresenter,BaseWebModel> implements BaseWebContract.View {

    @Bind(R.id.webView) PreventRedictWebView webView;
    @Bind(R.id.progress) View progressView;

    @Bind(R.id.title) TextView titleTv;
    @Bind(R.id.share_icon) ImageView mShareIcon;
    @Bind(R.id.close_activity) TextView mCloseIcon;
    @Bind(R.id.divider) View mDivider;

    /**
     * Starts as the KEY_TITLE extra and is replaced by each title the loaded page reports.
     */
    private String mTitle;

    public static final String KEY_TITLE = "TITLE";
    public static final String KEY_URL = "URL";


    /**
     * Stretches the bar in proportion to load percent. Multiplying before dividing keeps integer
     * precision: a 1080px screen at 45 gives 1080*45/100 = 486px.
     */
    private void updateLoadProgressBar(int newProgress) {
        if (progressView != null) {
            int maxWidth = getResources().getDisplayMetrics().widthPixels;
            int currWidth = maxWidth * newProgress / 100;
            new ViewWrapper(progressView).setWidth(currWidth);
        }
    }

    public void finishThisActivity(View view) {
        finish();
    }

    /**
     * Hands a page of another site than ownUrl's to the system, so only the screen's own site stays
     * in a web view that carries the app's bridge. Returns false for the screen's own site.
     */
    public static boolean openedOutside(Activity activity, String ownUrl, String url) {
        // Sites match only when scheme and authority both agree, so http and https on one host
        // count as different sites.
        Uri own = Uri.parse(ownUrl), target = Uri.parse(url);
        if (TextUtils.equals(own.getScheme(), target.getScheme()) && TextUtils.equals(own.getAuthority(), target.getAuthority())) {
            return false;
        }
        // A failed launch, such as no app for the link, is only logged; true is still returned, so
        // the web view does not load it either.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_wx_pay_common_web_view;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Attaches this activity as the presenter's view, together with mModel, after the
        // superclass's own setup.
        mPresenter.attachView(this,mModel);
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        mTitle = intent.getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }
        String url = intent.getStringExtra(KEY_URL);
        Log.e("url",url);
        webView.loadUrl(url);
        onOpenURL(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateLoadProgressBar(newProgress);
                if (progressView != null) {
                    // The bar is hidden once loading reaches 100 and shown again when a new load
                    // reports less.
                    progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle = title;
                if (titleTv != null) {
                    titleTv.setText(mTitle);
                }
            }
        });
        // 实现自己的WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            // Both overloads apply the same rule and always return true, so the web view never
            // follows a link by itself, and links that match no branch are dropped. The
            // request-based overload is invoked on newer releases, the string one on older ones.
            @RequiresApi(api = 21)
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                if ((url.startsWith("http") || url.startsWith("https")) && !openedOutside(BaseWebActivity.this, getIntent().getStringExtra(KEY_URL), url)) {
                    // 处理http和https开头的url
                    view.loadUrl(url);
                    onOpenURL(url);
                } else if (url.startsWith("appscheme://app.example/")) {
                    onDispatchUrl(url);
                }

                return true;
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url.startsWith("http") || url.startsWith("https")) && !openedOutside(BaseWebActivity.this, getIntent().getStringExtra(KEY_URL), url)) {
                    // 处理http和https开头的url
                    view.loadUrl(url);
                    onOpenURL(url);
                } else if (url.startsWith("appscheme://app.example/")) {
                    onDispatchUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    public void onBackClick(View view) {
        onCloseURL();
    }

    @Override
    public void onChangeShareBtnVisible(boolean visible) {
        if (mShareIcon != null) {
            mShareIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onChangeCloseBtnVisible(boolean visible) {
        // Close icon and divider are shown or hidden together, and only once both are bound.
        if (mCloseIcon != null && mDivider != null) {
            mCloseIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            mDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.share_icon) public void onClickShare(View view) {
        onRequestShare();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Map<String, String> getPayResultParams() {
        // Reads type, trade number and pay type from inherited fields; the HashMap keeps a null
        // entry for any that is unset.
        HashMap<String,String> params = new HashMap<>();
        params.put("type",mType);
        params.put("outTradeNo",mOutTradeNo);
        params.put("payType",mPayType);
        return params;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the on-screen back button, through onCloseURL,
        // instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCloseURL();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Map<String, String> onInitShareParams() {
        return null;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
