package com.cyveren.running.activity;

import com.cyveren.running.R;

/**
 * The user's advice about the app, sent to the server.
 */
public class SuggestActivity extends SubmitTextActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected String titleText() {
        return "意见反馈";
    }

    @Override
    protected void submit(String content) {
        mPresenter.advice("", content, "");
    }
}
