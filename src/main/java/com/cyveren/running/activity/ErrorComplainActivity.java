package com.cyveren.running.activity;

import com.cyveren.running.R;

/**
 * Complains about a run's recorded result; the run's id comes as the extra "id".
 */
public class ErrorComplainActivity extends SubmitTextActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_complain;
    }

    @Override
    protected String titleText() {
        return "成绩申诉";
    }

    @Override
    protected void submit(String content) {
        mPresenter.feedback("", content, getIntent().getStringExtra("id"));
    }
}
