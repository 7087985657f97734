/*
 * Bottom-anchored dialog that collects a six-character payment password and passes it to an
 * OnPasswordInputListener. onCreate inflates and binds the layout, shows or hides the tip text,
 * and registers the dialog as a TextWatcher on the password field. Each edit runs
 * afterTextChanged, which calls the listener and dismisses once the trimmed text is exactly six
 * characters long. show sets the window gravity, width and background, and the cancel button only
 * dismisses.
 */
package com.cyveren.running.purse.pullcash.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.purse.pullcash.widget.PasswordInputView;

public class PayPasswordInputDialog extends Dialog implements TextWatcher {

    @Bind(R.id.text_tips)
    TextView mTipsView;
    @Bind(R.id.passwordInputView)
    PasswordInputView mPasswordInputView;

    /**
     * May be null; then a full password is ignored and the dialog stays open.
     */
    private OnPasswordInputListener listener;
    private String tipText;

    public PayPasswordInputDialog(@NonNull Context context, OnPasswordInputListener listener, String tips) {
        super(context);
        this.listener = listener;
        this.tipText = tips;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than s and trims it, so leading or trailing spaces don't count.
        // Example: entering the sixth digit gives length 6, so the listener gets the password and
        // the dialog closes; with five digits nothing happens.
        String password = mPasswordInputView.getText().toString().trim();
        if (!TextUtils.isEmpty(password) && password.length() == 6 && listener != null) {
            listener.onPasswordInput(password);
            dismiss();
        }
    }

    @OnClick({R.id.cancel_btn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature must come before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_inputpassword, null);
        setContentView(view);
        // Binding after setContentView fills mTipsView and mPasswordInputView, which the next
        // lines use.
        ButterKnife.bind(this, view);

        if (TextUtils.isEmpty(tipText)) {
            mTipsView.setVisibility(View.GONE);
        } else {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setText(tipText);
        }

        mPasswordInputView.addTextChangedListener(this);
        mPasswordInputView.requestFocus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the bound view fields once the dialog's window is detached.
        ButterKnife.unbind(this);
    }

    @Override
    public void show() {
        // The layout settings below are applied after super.show, and again on each call to show.
        super.show();
        Window window = getWindow();
        //设置窗口在底部显示
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //设置窗口的宽度等
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置窗口半透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        //设置点击外部区域不关闭窗口
        setCanceledOnTouchOutside(false);
    }

    public interface OnPasswordInputListener {
        void onPasswordInput(String password);
    }
}
