/*
 * Fetches the wallet once while the view is set up and shows the balance and the integral. The
 * Retrofit call is composed with RxScheduler.Flo_io_main and subscribed here. The resulting
 * Disposable is kept in a field so that onDestroy can dispose it, and a reply arriving after the
 * screen closes then no longer reaches its views.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.WalletAccountBean;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.net.RxScheduler;
import com.cyveren.running.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * The user's wallet: balance and integral, read from the server.
 */
public class MyWalletActivity extends BaseActivity {

    /**
     * Held only so onDestroy can cancel the pending wallet request.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的钱包");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        final TextView tvBalance = (TextView) findViewById(R.id.tv_balance);
        final TextView tvIntegral = (TextView) findViewById(R.id.tv_integral);
        disposable = RetrofitClient.getInstance().getApi().getWallet()
                .compose(RxScheduler.<BaseObjectBean<WalletAccountBean>>Flo_io_main())
                .subscribe(bean -> {
                    // Only code 1 with data present fills the views. Any other code, or code 1
                    // with no data, shows the server's message instead.
                    if (bean.getCode() == 1 && bean.getData() != null) {
                        // Balance is shown with two decimals, so 12.5 shows as 12.50.
                        tvBalance.setText(String.format("%.2f", bean.getData().getBalance()));
                        tvIntegral.setText(String.valueOf(bean.getData().getIntegral()));
                    } else {
                        ToastUtils.show(this, bean.getMessage());
                    }
                }, throwable -> ToastUtils.show(this, "网络异常"));
    }

    @Override
    protected void onDestroy() {
        // The check covers the case where initView never ran and no request was made.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
