/*
 * Screen for setting or resetting the payment password, acting as the view half of an MVP trio
 * whose presenter requests verification codes and performs the change. initView picks the title
 * from an extra sent by PurseSetActivity and registers this activity as text watcher on the code
 * and both password fields. Every edit pushes the current form to the presenter and toggles the
 * submit button. The send-code click validates the phone number, asks the presenter for a code and
 * disables the button until a countdown or failure callback restores it. Submit blocks further
 * taps until onModifySuccess finishes the screen with RESULT_OK or onModifyFailed unblocks it.
 */
package com.cyveren.running.purse.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.common.utils.PhoneUtils;
import com.cyveren.running.purse.setting.mvp.PasswordSettingContract;
import com.cyveren.running.purse.setting.mvp.PasswordSettingModel;
import com.cyveren.running.purse.setting.mvp.PasswordSettingPresenter;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.mvp.BaseActivity;

import java.util.Locale;

public class PasswordSettingActivity extends BaseActivity<PasswordSettingPresenter, PasswordSettingModel>
        implements TextWatcher, PasswordSettingContract.View {

    @Bind(R.id.title) TextView mTitleView;
    @Bind(R.id.mobile_edit) EditText mMobileEdit;
    @Bind(R.id.invalide_code_edit) EditText mInvalideCodeEdit;
    @Bind(R.id.password_edit) EditText mPasswordEdit;
    @Bind(R.id.password_again_edit) EditText mPasswordAgainEdit;
    @Bind(R.id.send_invite_btn) Button mSendCodeBtn;
    @Bind(R.id.submit_btn) Button mSubmitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_password_setting;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives both this view and the model, so its callbacks below can reach
        // this screen.
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // A missing extra defaults to false, which selects the "set" title rather than the "reset"
        // one.
        boolean havePassword = getIntent().getBooleanExtra(PurseSetActivity.KEY_HAVE_SET_PASSWORD, false);
        mTitleView.setText(havePassword ? "重置支付密码" : "设置支付密码");
        // The mobile field is not watched, so it never affects the submit button; it is read only
        // when a code is requested.
        mInvalideCodeEdit.addTextChangedListener(this);
        mPasswordEdit.addTextChangedListener(this);
        mPasswordAgainEdit.addTextChangedListener(this);
    }

    @OnClick(R.id.back_action_image)
    protected void onClickView(View v) {
        finish();
    }

    @OnClick(R.id.send_invite_btn)
    protected void onClickSendInvalideCode(View v) {
        // Trimming makes input of only spaces count as empty and show the first toast.
        String mobile = mMobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("手机号不能为空！！！");
        } else if (!PhoneUtils.isPhoneNumber(mobile)) {
            ToastUtils.show("请输入正确的手机号！！！");
        }else if(mPresenter!=null){
            mPresenter.requestVerifyCode(mobile);
            // The button stays disabled until onEndCountDown or onRequestCodeFail re-enables it.
            mSendCodeBtn.setEnabled(false);
        }

    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmit() {
        // Making the button unclickable instead of disabled keeps its look while ignoring taps.
        // Because updateSubmitBtn only toggles enabled, edits during the request do not restore
        // clicks; only onModifyFailed does.
        mSubmitBtn.setClickable(false);
        if (mPresenter != null) {
            // No arguments are passed, because the presenter uses the values last pushed through
            // setFormData.
            mPresenter.modifyPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after each change in any of the three watched fields.
        updateSubmitBtn();
    }

    protected void updateSubmitBtn() {
        String invalide = mInvalideCodeEdit.getText().toString().trim();
        String password1 = mPasswordEdit.getText().toString().trim();
        String password2 = mPasswordAgainEdit.getText().toString().trim();
        if (mPresenter != null) {
            // The form is pushed before the enable check, so the presenter also holds incomplete
            // values.
            mPresenter.setFormData(invalide, password1, password2);
        }
        // Example: code "1234", password "abc" and a blank confirmation disable the button. The
        // two passwords are not compared here.
        if (TextUtils.isEmpty(invalide) || TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
            mSubmitBtn.setEnabled(false);
        } else {
            mSubmitBtn.setEnabled(true);
        }
    }

    @Override
    public void showErrorTip(String error) {

    }

    public void showLoading(String msg) {

    }

    public void stopLoading() {

    }

    @Override
    public void onModifySuccess() {
        ToastUtils.show("设置支付密码成功！");
        // The non-null empty Intent matters, because PurseSetActivity ignores results whose data
        // is null.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onModifyFailed() {
        mSubmitBtn.setClickable(true);
    }

    @Override
    public void startCountDown() {

    }

    @Override
    public void onRefreshTime(int time) {
        // The %2d width pads single digits: 5 shows as "( 5S)" and 30 as "(30S)".
        mSendCodeBtn.setText(String.format(Locale.CHINA,"(%2dS)", time));
    }

    @Override
    public void onEndCountDown() {
        mSendCodeBtn.setEnabled(true);
        mSendCodeBtn.setText("发送验证码");
    }

    @Override
    public void onRequestCodeFail() {
        // Unlike onEndCountDown, this keeps the current button text.
        mSendCodeBtn.setEnabled(true);
    }
}
