/*
 * Asks the server for a bind address for the chosen watch provider and opens it in a WebView. When
 * a finished page lies under the app's own base address, the binding counts as done and the
 * success screen replaces this one. The request runs through RxScheduler.Flo_io_main, and its
 * subscription is kept so onDestroy can cancel it.
 */
package com.cyveren.running.smartdevices.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.net.ApiUrl;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/**
 * Binds a watch account ("category": "garmin" or "suunto"): the server gives the provider's
 * authorisation page, which opens here. When the provider sends the user back to the app's server,
 * the account is bound and the success screen opens.
 */
public class BindWebViewActivity extends BaseActivity {

    private Disposable disposable;
    private String category;
    /**
     * Set on the first page under the base address, so later page loads there cannot open the
     * success screen again.
     */
    private boolean done;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_web_view;
    }

    @Override
    public void initView() {
        category = getIntent().getStringExtra("category");
        ((TextView) findViewById(R.id.tv_title)).setText("suunto".equals(category) ? "Sunnto" : "Garmin");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        final WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A null address, or one outside the base address, means the user is still on the
                // provider's pages.
                if (!done && url != null && url.startsWith(ApiUrl.BASE_URL)) {
                    done = true;
                    Intent intent = new Intent(BindWebViewActivity.this, BindSuccessActivity.class);
                    intent.putExtra("category", category);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Any category other than suunto, null included, takes the garmin request.
        Flowable<BaseObjectBean<String>> request = "suunto".equals(category)
                ? RetrofitClient.getInstance().getApi().bundlingSuunto()
                : RetrofitClient.getInstance().getApi().bundling();
        disposable = request.compose(RxScheduler.Flo_io_main())
                .subscribe(bean -> {
                    // Only code 1 with an address loads the page; otherwise the server's message
                    // is shown and the WebView stays empty.
                    if (bean.getCode() == 1 && bean.getData() != null) {
                        webView.loadUrl(bean.getData());
                    } else {
                        ToastUtils.show(this, bean.getMessage());
                    }
                }, throwable -> ToastUtils.show(this, "网络异常"));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late reply from loading into the WebView of a finished screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
