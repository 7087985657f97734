/*
 * Collects a phone number for an account that arrived through a third-party login and forwards it
 * to the SMS verification step. initView reads user_id, user_name, user_head and third_type from
 * the intent, caps input at 11 characters and registers the activity as its own text watcher.
 * afterTextChanged keeps the next button's selected state in step with whether any text is
 * present. onViewClicked only moves on when the button is selected and TextNumCheckUtil accepts
 * the trimmed number. It then opens the send-message screen with all five values and
 * Constant.FROM_BNIND_PHONE, and finishes.
 */
package com.cyveren.running.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.utils.TextNumCheckUtil;
import com.cyveren.running.utils.ToastUtils;

/**
 * 类描述：绑定手机号
 */

public class BindPhoneActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.input_phone_edit)
    EditText inputPhoneEdit;
    @BindView(R.id.input_phone_layout)
    LinearLayout inputPhoneLayout;
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * Set only after a valid number is accepted, just before it is forwarded.
     */
    private String phone;
    private String user_id;
    private String user_name;
    private String user_head;
    private String third_type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        user_id=getIntent().getStringExtra("user_id");
        user_name=getIntent().getStringExtra("user_name");
        user_head=getIntent().getStringExtra("user_head");
        third_type=getIntent().getStringExtra("third_type");
        // LengthFilter(11) rejects typing beyond 11 characters and truncates longer pasted text to
        // 11.
        inputPhoneEdit.setFilters(new InputFilter[]{new InputFilter.
                LengthFilter(11)});
        inputPhoneEdit.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The selected state stands in for an enabled flag: typing "1" selects the button, and
        // deleting back to empty deselects it.
        if (s.length()>0) {
            nextBtn.setSelected(true);
        }else{
            nextBtn.setSelected(false);
        }
    }

    @OnClick({R.id.back_icon, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;

            case R.id.next_btn:
                // An unselected button, meaning an empty field, ignores the click without any
                // message.
                if (nextBtn.isSelected()) {
                // The text is trimmed before checking, so leading or trailing spaces do not make a
                // number fail.
                if (TextNumCheckUtil.isPhone(inputPhoneEdit.getText().toString().trim())) {
                    phone = inputPhoneEdit.getText().toString().trim();
                    ViewJump.toSendMessageActivity(this,phone,user_id,user_name,user_head,third_type,Constant.FROM_BNIND_PHONE);
                    // Finishing removes this screen, so going back from the message screen does
                    // not return here.
                    finish();
                } else {
                    ToastUtils.show(this, "手机号码格式不正确！");
                }
                }
                break;
        }
    }

}
