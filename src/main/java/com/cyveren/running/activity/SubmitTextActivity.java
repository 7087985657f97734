package com.cyveren.running.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.contract.SubmitContact;
import com.cyveren.running.presenter.SubmitPresenter;
import com.cyveren.running.utils.ToastUtils;

/**
 * A screen where the user writes one text and sends it through SubmitPresenter: a title, a back icon, the text
 * box and a submit button. An empty text is refused with a toast; once the server takes it the screen closes.
 */
public abstract class SubmitTextActivity extends BaseMvpActivity<SubmitPresenter> implements SubmitContact.View {

    private EditText etContent;

    protected abstract String titleText();

    /** Sends the text the user wrote (trimmed, never empty). */
    protected abstract void submit(String content);

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(titleText());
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
            submit(content);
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
