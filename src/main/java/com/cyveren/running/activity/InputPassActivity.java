/*
 * Second step of a password login: reads the phone number from the launching intent, lets the user
 * type a password, and passes both to the presenter's passLogin. The result comes back through the
 * contract callbacks. On success, LoginActivity is removed from the activity stack along with this
 * screen. A TextWatcher keeps the clear icon and the next button's look in step with the field's
 * length. initView must run before any click, because it creates and attaches the presenter that
 * the click handler uses.
 */
package com.cyveren.running.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.InputPassContact;
import com.openeyes.base.app.ActivityStack;
import com.cyveren.running.presenter.InputPassPresenter;
import com.cyveren.running.utils.FastDoubleClickTools;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.Utils;

public class InputPassActivity extends BaseMvpActivity<InputPassPresenter> implements InputPassContact.View, TextWatcher {


    @BindView(R.id.input_pass_edit)
    EditText inputPassEdit;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.tv_find_pass)
    TextView tvFindPass;
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Read from the "phone" extra in initView and passed unchanged to both login and the
     * forgot-password screen; null if the launching intent did not include it.
     */
    String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_pass;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, so any click or callback that reaches
        // mPresenter before initView would find it unset.
        mPresenter = new InputPassPresenter();
        mPresenter.attachView(this);
        phone = getIntent().getStringExtra("phone");

        // Caps the password at 20 characters; longer typed or pasted text is cut to that length.
        inputPassEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        inputPassEdit.addTextChangedListener(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoginSuccess(BaseObjectBean<UserRespBean> bean) {
        ToastUtils.show(this, "登录成功!");
        // Also closes the login screen, so leaving this one does not return to it.
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        ToastUtils.show(this, msg);
    }


    @OnClick({R.id.back_icon, R.id.iv_clear, R.id.next_btn, R.id.tv_find_pass})
    public void onViewClicked(View view) {
        // Clicks arriving too soon after the previous one are dropped here, on top of the
        // debouncing listener that forwards them.
        if (FastDoubleClickTools.isNotFastDoubleClick()){
            switch (view.getId()) {
                case R.id.back_icon:
                    finish();
                    break;
                case R.id.iv_clear:
                    // Setting empty text fires onTextChanged with length 0, which hides this icon
                    // again and resets the next button.
                    inputPassEdit.setText("");
                    break;
                case R.id.next_btn:
                    Utils.hideSoftKeyboard(this);
                    // The length check in onTextChanged only styles the button, so this runs for
                    // any length, including an empty string after trimming.
                    String pass = inputPassEdit.getText().toString().trim();
                    mPresenter.passLogin(phone, pass);
                    break;
                case R.id.tv_find_pass:
                    ViewJump.toSendMessageActivity(InputPassActivity.this, phone, Constant.FROM_FORGET_PASS);
                    break;
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so its length is the total length, not the size of the
        // edit.
        if (s.length() > 0){
            ivClear.setVisibility(View.VISIBLE);
        } else{
            ivClear.setVisibility(View.GONE);
        }

        // Six or more characters count as long enough: 5 characters leave white, unselected text,
        // and 6 give black, selected. Spaces count here even though they are trimmed at submit.
        if (s.length() > 5) {
            nextBtn.setTextColor(Color.BLACK);
            nextBtn.setSelected(true);
        } else {
            nextBtn.setTextColor(Color.WHITE);
            nextBtn.setSelected(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
