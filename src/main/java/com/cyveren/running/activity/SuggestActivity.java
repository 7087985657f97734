package com.cyveren.running.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.contract.SubmitContact;
import com.cyveren.running.presenter.SubmitPresenter;
import com.cyveren.running.utils.ToastUtils;

/**
 * The user's advice about the app, sent to the server.
 */
public class SuggestActivity extends BaseMvpActivity<SubmitPresenter> implements SubmitContact.View {

    private EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        etContent = (EditText) findViewById(R.id.et_content);
        mPresenter = new SubmitPresenter();
        mPresenter.attachView(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtils.show(this, "请输入内容");
                return;
            }
            mPresenter.advice("", content, "");
        });
    }

    private void done(String message) {
        ToastUtils.show(this, "提交成功");
        finish();
    }

    @Override
    public void onAdviceSuccess(String message) {
        done(message);
    }

    @Override
    public void onAdviceFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onFeedbackSuccess(String message) {
        done(message);
    }

    @Override
    public void onFeedbackFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onReportSuccess(String message) {
        done(message);
    }

    @Override
    public void onReportFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onUploadImageSuccess(String imagePath) {
    }

    @Override
    public void onUploadImageFailed(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(this, "网络异常");
    }
}
