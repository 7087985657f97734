/*
 * Runs a login by phone number and password. Typing in either field runs afterTextChanged, which
 * enables the login button only when both are non-empty. onLoginAction posts both values with type
 * 0 to the same login endpoint that LoginActivity uses. On success it saves the user as logged in,
 * opens the home screen and closes both this screen and LoginActivity. This screen uses no handler
 * messages.
 */
package com.cyveren.running.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.LoginService;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.app.ActivityStack;

public class MarathonLoginActivity extends BaseActivity implements TextWatcher{

    @Bind(R.id.input_phone_edit)
    EditText mInputPhoneEdit;
    @Bind(R.id.input_password)
    EditText mPassWordEdit;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    private LoginService service;

    @Override
    protected void initLayout() {
        // One TextWatcher, this activity, serves both fields, so either edit rechecks both.
        mInputPhoneEdit.addTextChangedListener(this);
        mPassWordEdit.addTextChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathon_login);
        // Binding must come before initLayout, which adds listeners to the bound fields.
        ButterKnife.bind(this);
        initLayout();
        service = new LoginService(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false because this screen posts no messages of its own.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields must be non-empty; a single space counts as input here.
        if(isInputFilled()) {
            mLoginBtn.setEnabled(true);
        } else {
            mLoginBtn.setEnabled(false);
        }
    }

    public void onLoginAction(View view) {
        showDialog();
        RequestParams params = new RequestParams();
        params.put("mobile", getViewText(mInputPhoneEdit));
        params.put("password", getViewText(mPassWordEdit));
        // Type 0 sets this password login apart from the third-party types sent by LoginActivity.
        params.put("type", 0);
        service.login(URLConstants.BASE_URL + "/basic/user/login", params, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onUserLoaded((UserInfoEntity) data);
            }

            public void onUserLoaded(UserInfoEntity user) {
                // The typed phone number overwrites the mobile in the server reply before the user
                // is saved.
                user.setMobile(getViewText(mInputPhoneEdit));
                UserManager.setLoggedIn(true);
                UserManager.saveUser(user);
                Intent intent = new Intent(MarathonLoginActivity.this, MainHomeActivity.class);
                startActivity(intent);
                finish();
                // LoginActivity is closed through ActivityStack too, so back from home does not
                // reach either login screen.
                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                hideDialog();
            }

            @Override
            public void onFailed(String error) {
                // The server error text is shown as it is, and the dialog is closed so the user
                // can try again.
                ToastUtils.getInstance().show(error);
                hideDialog();
            }
        });
    }
    private boolean isInputFilled() {
        return !TextUtils.isEmpty(getViewText(mInputPhoneEdit))
                && !TextUtils.isEmpty(getViewText(mPassWordEdit));
    }
}
