package com.cyveren.running.activity;

import android.content.Intent;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

/**
 * Asks the user to confirm a phone number ("phone"). Confirming returns RESULT_OK with the number
 * under "phone"; back returns RESULT_CANCELED.
 */
public class PhoneSureActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_sure;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("确认手机号");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        final String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("phone", phone);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
