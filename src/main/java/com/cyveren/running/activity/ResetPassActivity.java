/*
 * Sets a new password in the forgot-password flow, then logs the user in with it. The phone, key
 * and code extras from the SMS step are read once. submit checks the two entries and calls
 * setPass. onSetPassSuccess then starts passLogin, and onRegisterAndLoginSuccess closes the
 * earlier screens and opens the home screen.
 */
package com.cyveren.running.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.ResetPassBean;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.ResetPassContact;
import com.cyveren.running.presenter.ResetPassPresenter;
import com.cyveren.running.utils.ToastUtils;
import com.openeyes.base.app.ActivityStack;

/**
 * Sets a new password after the SMS code of "forgot password" (extras "phone", "key", "code" and
 * "from"). Once the server takes it, the user is logged in with it and the main screen opens.
 */
public class ResetPassActivity extends BaseMvpActivity<ResetPassPresenter> implements ResetPassContact.View {

    private EditText etPass;
    private EditText etRePass;
    private String phone;
    private String key;
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pass;
    }

    @Override
    public void initView() {
        // Read once and sent unchanged to setPass; phone is used again for passLogin. Any missing
        // extra stays null.
        phone = getIntent().getStringExtra("phone");
        key = getIntent().getStringExtra("key");
        code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.tv_title)).setText("重置密码");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        etPass = (EditText) findViewById(R.id.et_pass);
        etRePass = (EditText) findViewById(R.id.et_re_pass);
        mPresenter = new ResetPassPresenter();
        mPresenter.attachView(this);
        findViewById(R.id.btn_sure).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both entries are trimmed, so "  abc123  " is checked and sent as "abc123".
        String pass = etPass.getText().toString().trim();
        String rePass = etRePass.getText().toString().trim();
        // The length is checked before the match, so a five-character entry gets the length
        // message even when the two entries differ.
        if (pass.length() < 6) {
            ToastUtils.show(this, "密码至少6位");
            return;
        }
        if (!pass.equals(rePass)) {
            ToastUtils.show(this, "两次输入的密码不一致");
            return;
        }
        // Sends the phone, the key and code of the SMS step, then the new password.
        mPresenter.setPass(phone, key, code, pass);
    }

    @Override
    public void onRegisterAndLoginSuccess(boolean isRegister) {
        // Closes InputPassActivity and SendMessageActivity through the activity stack before the
        // home screen opens, so they are not left under it.
        ActivityStack.getInstance().finishActivity(InputPassActivity.class);
        ActivityStack.getInstance().finishActivity(SendMessageActivity.class);
        ViewJump.toHomeActivity(this);
    }

    @Override
    public void onRegisterAndLoginFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onSetPassSuccess(BaseObjectBean<ResetPassBean> bean) {
        ToastUtils.show(this, "密码设置成功");
        // Logs in with the new password and the same phone; success arrives in
        // onRegisterAndLoginSuccess. The password is read again from the field, trimmed as in
        // submit.
        mPresenter.passLogin(phone, etPass.getText().toString().trim(), false);
    }

    @Override
    public void onSetPassFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Every thrown request error shows the same fixed message, whether it came from setPass or
        // from the login.
        ToastUtils.show(this, "网络异常");
    }
}
