package com.cyveren.running.activity;

import com.cyveren.running.R;

/**
 * Reports a user or a post ("cuid", "reportType", "params") with the reason the user writes.
 */
public class JubaoActivity extends SubmitTextActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    protected String titleText() {
        return "举报";
    }

    @Override
    protected void submit(String content) {
        mPresenter.reportInfo(getIntent().getStringExtra("cuid"), content, "", 0, getIntent().getIntExtra("reportType", 0), getIntent().getStringExtra("params"));
    }
}
