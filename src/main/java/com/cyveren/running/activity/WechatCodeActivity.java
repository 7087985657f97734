package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

/**
 * The company WeChat QR code, for the user to add customer service.
 */
public class WechatCodeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_code;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("企业微信");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
    }
}
