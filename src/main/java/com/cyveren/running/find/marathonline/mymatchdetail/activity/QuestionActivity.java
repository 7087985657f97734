/*
 * Shows one web page under the shared toolbar. onCreate sets the layout and title, reads the two
 * intent extras into fields, then calls initLayout, which sets up the WebView and loads the
 * address. The toolbar back button and the system Back key both go through onClickBack, so they
 * follow the same history-first rule.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;

/**
 * The enrolled event's help page ("url" extra; "data" carries the event id). Links open inside
 * the page, and Back walks the page history before closing the screen.
 */
public class QuestionActivity extends WithCommonBarActivity {
    private WebView mWebView;
    private String mEventId;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        setToolbarTitle(getString(R.string.match_question));
        mEventId = getIntent().getStringExtra("data");
        mUrl = getIntent().getStringExtra("url");
        initLayout();
    }

    @Override
    protected void initLayout() {
        mWebView = (WebView) findViewById(R.id.webView);
        // JavaScript is switched on for every page loaded here, including any links followed from
        // the first page.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Loading the link in this same view and returning true keeps each navigation inside the
        // WebView, so it lands in the history that onClickBack walks.
        mWebView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // With a null or empty address nothing is loaded and the screen stays blank, but the
        // WebView is still set up, so Back closes the screen.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void onClickBack() {
        // canGoBack is false on the first page, so a press there closes the screen at once.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    /**
     * Returns false for every message; this screen acts on none.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
