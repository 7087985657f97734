/*
 * Screen for editing the user's profile text, capped at 100 characters. initView fills the field
 * from the "sign" intent extra, trims it to the cap and shows the count. It then attaches a
 * watcher that deletes input past the cap before the cursor and keeps the counter current. Tapping
 * the right-side text sends the trimmed text and the user id from AppData through the Retrofit API
 * on an IO thread. A result code of 1 toasts and finishes, and onDestroy disposes the pending
 * subscription.
 */
package com.cyveren.running.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.SignRemarkResp;
import com.cyveren.running.core.AppData;
import com.cyveren.running.net.RetrofitClient;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EditSignActivity extends BaseActivity {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.tv_words)
    TextView tvWords;

    /**
     * Holds the save request so that onDestroy can cancel it if the screen closes first.
     */
    private Disposable signDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    public void initView() {
        tvTitle.setText("个人简介");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");

        if(!StringUtils.isBlank(getIntent().getStringExtra("sign"))) {
            // This text is set before the watcher is attached, so it is length-checked and the
            // counter is updated for it here.
            etSign.setText(getIntent().getStringExtra("sign"));
            // For example, a 120-character extra is cut to its first 100 characters and the
            // counter shows 100/100.
            if (etSign.length() > 100) {
                etSign.getText().delete(100, etSign.length());
            }
            tvWords.setText(etSign.length() + "/100");
        }

        etSign.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 超过100个字符时删除光标前的输入
                int editStart = etSign.getSelectionStart();
                int editEnd = etSign.getSelectionEnd();
                // Each pass removes the character just before the cursor and steps the cursor back
                // one. For example, pasting 5 characters at the end of 98 removes the last 3
                // pasted and shows 3 toasts.
                while (s.toString().length() > 100) {
                    ((Editable) s).delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                    ToastUtils.show(EditSignActivity.this, "最多输入100个字符");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the text as left by onTextChanged, after any characters beyond the cap
                // are removed.
                tvWords.setText(s.toString().length() + "/100");
            }
        });

        // Losing focus hides the soft keyboard for the whole window.
        etSign.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) EditSignActivity.this.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(EditSignActivity.this.getWindow().getDecorView().getWindowToken(), 0);// 强制隐藏键盘
                }
            }
        });
    }

    @OnClick({R.id.back_icon, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.tv_right:
                // 保存简介
                String sign = etSign.getText().toString().trim();
                if(sign != null) {
                    signDisposable = RetrofitClient.getInstance().getApi().signRemark(AppData.getInstance().getUserData().getId(), sign, 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BaseObjectBean<SignRemarkResp>>() {

                                @Override
                                public void accept(BaseObjectBean<SignRemarkResp> signRemarkRespBaseObjectBean) {
                                    // Only code 1 counts as saved; other codes and errors leave
                                    // the screen open without a message.
                                    if(signRemarkRespBaseObjectBean.getCode() == 1) {
                                        ToastUtils.show(EditSignActivity.this, "保存成功!");
                                        finish();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null until the first save tap; disposing keeps the callback from touching a finished
        // activity.
        if (signDisposable != null) {
            signDisposable.dispose();
        }
        super.onDestroy();
    }
}
