/*
 * Shows a fixed page titled "商务合作" whose body is the cooperate_content string resource; the back
 * icon closes it.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

/**
 * Business cooperation: how to reach the team.
 */
public class CooperateActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cooperate;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("商务合作");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.cooperate_content);
    }
}
