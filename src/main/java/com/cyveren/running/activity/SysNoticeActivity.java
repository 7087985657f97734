/*
 * Shows one system notice taken from the extras of the intent that started it. The title bar gets
 * a fixed heading, and the notice's title, time and content are copied into their text views once,
 * in initView; the back icon closes the screen.
 */
package com.cyveren.running.activity;

import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;

/**
 * One system notice: its "title", "time" and "content" extras.
 */
public class SysNoticeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_notice;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("系统通知");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_notice_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }
}
