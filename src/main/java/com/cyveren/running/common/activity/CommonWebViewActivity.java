/*
 * Shows a web page whose address and optional title come from the launching intent, with a title
 * bar and a progress bar sized to the load progress. onCreate binds views, then readIntentExtras
 * must run before initWebView so url is set when loading starts. The page's own title replaces the
 * intent title once received. http and https links stay in the WebView while other schemes are
 * handed to other apps, and back steps through page history before closing.
 */
package com.cyveren.running.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.cyveren.running.R;
import com.cyveren.running.widget.ViewWrapper;

public class CommonWebViewActivity extends Activity {
    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.progress)
    View progressView;

    @Bind(R.id.title_layout)
    RelativeLayout titleBar;

    @Bind(R.id.title)
    TextView titleTv;

    /**
     * Both come from the launch intent; pageTitle is later replaced by the loaded page's own
     * title.
     */
    private String url;
    private String pageTitle;

    private void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        pageTitle = intent.getStringExtra("TITLE");
        // An empty or missing TITLE keeps the layout's default title text.
        if (!TextUtils.isEmpty(pageTitle)) {
            titleTv.setText(pageTitle);
        }
    }

    /**
     * Sets the bar width to the load fraction of the screen width, e.g. 1080 px at 45 gives
     * 1080*45/100 = 486 px; multiplying first keeps integer division from rounding every step
     * below 100 to zero.
     */
    private void updateProgressBar(int progress) {
        if (progressView != null) {
            int maxWitdh = getResources().getDisplayMetrics().widthPixels;
            int newWitdh = maxWitdh * progress / 100;
            ViewWrapper w = new ViewWrapper(progressView);
            w.setWidth(newWitdh);
        }
    }

    private void initWebView() {
        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgressBar(newProgress);
                // The bar hides once loading reaches 100 and shows again when the next page
                // starts.
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pageTitle = title;
                titleTv.setText(pageTitle);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Request-based variant used from API 21; the String variant below serves older
            // versions and behaves the same.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // startsWith("http") already covers https; web links load here, any other scheme
                // is offered to an app via ACTION_VIEW, and a failure to start one is printed and
                // ignored.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Returning true tells the WebView this method has handled the URL.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        // Cached resources are used whenever present, even expired, and the network only
        // otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }

        });
    }

    /**
     * Title-bar back: step back in page history, closing the screen only when there is none.
     */
    public void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);

        ButterKnife.bind(this);

        readIntentExtras();

        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same; with no history the default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
