/*
 * Verifies a phone number by SMS code and then continues either to a password screen or to
 * third-party account binding. Tapping the get-code text shows a block-puzzle dialog. Its result
 * starts a 60-second resend countdown and asks the presenter to send the SMS, and the send-success
 * callback stores the returned key. Typing enables the next button, which submits phone, key and
 * code for checking. A successful check either calls thirdBind, which leads to the
 * complete-user-info screen, or opens the set-password screen. Failed send, check and bind calls
 * are shown as toasts.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.CheckMsgBean;
import com.cyveren.running.bean.SendMsgBean;
import com.cyveren.running.bean.UpdatePasswordBean;
import com.cyveren.running.bean.UpdatePhoneBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.common.Constant;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.contract.SendMsgContact;
import com.cyveren.running.presenter.SendMsgPresenter;
import com.cyveren.running.utils.LogUtils;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.verificationcode.widget.BlockPuzzleDialog;

public class SendMessageActivity extends BaseMvpActivity<SendMsgPresenter> implements SendMsgContact.View
        , TextWatcher , BlockPuzzleDialog.OnResultsListener{

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.getMsg_tv)
    TextView getMsgTv;
    @BindView(R.id.input_pass_edit)
    EditText inputCodeEdit;
    @BindView(R.id.input_msg_layout)
    RelativeLayout inputMsgLayout;
    @BindView(R.id.next_btn)
    Button nextBtn;
    private String phone;
    private String code;
    /**
     * Stays null until onSendMsgSuccess stores the server key, and is then passed to checkMsg,
     * thirdBind and the set-password screen.
     */
    private String key;
    private int from;
    /**
     * Seconds left on the resend countdown. The runnable lowers it once per second and sets it
     * back to 60 when it reaches 0.
     */
    private int recLen=60;
    private WeakHandler handler = new WeakHandler();
    /**
     * Filled only for the FROM_BNIND_PHONE flow and consumed by thirdBind after a successful code
     * check.
     */
    private String user_id,user_name,user_head,third_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_message;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, before any click or callback can reach it.
        mPresenter = new SendMsgPresenter();
        mPresenter.attachView(this);
        phone = getIntent().getStringExtra("phone");
        // Defaults to -1 when the extra is missing. Only FROM_BNIND_PHONE is special-cased here; any
        // other value leads to the set-password screen.
        from = getIntent().getIntExtra("from",-1);
        // Third-party account details are read only when from is FROM_BNIND_PHONE. For other values
        // these fields stay null.
        if(from == Constant.FROM_BNIND_PHONE){
            user_id = getIntent().getStringExtra("user_id");
            user_name = getIntent().getStringExtra("user_name");
            user_head = getIntent().getStringExtra("user_head");
            third_type = getIntent().getStringExtra("third_type");
        }
        // Caps the code at 6 characters. The activity is its own TextWatcher, so every edit
        // updates the next button.
        inputCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        inputCodeEdit.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The selected state doubles as the enabled flag that onViewClicked checks. Any character,
        // including a space, selects the button, because the text is trimmed only when it is
        // submitted.
        if(s.length()>0){
            nextBtn.setTextColor(Color.BLACK);
            nextBtn.setSelected(true);
        }else{
            nextBtn.setTextColor(Color.WHITE);
            nextBtn.setSelected(false);
        }
    }
    @Override
    public void onResultsClick(String s) {
        LogUtils.d("onResultsClick:",s);
        // The first tick comes after one second. The label then counts from "(59s)" down to
        // "(0s)", and it is restored on the 61st tick.
        handler.postDelayed(runnable, 1000);
        // The puzzle result string goes to the presenter together with the phone number for the
        // SMS request.
        mPresenter.sendMsg(phone,s);
    }

    @OnClick({R.id.back_icon, R.id.getMsg_tv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.getMsg_tv:
                // A new dialog is built on every click, with this activity as its result listener.
                blockPuzzleDialog = new BlockPuzzleDialog(this);
                blockPuzzleDialog.setOnResultsListener(this);
                blockPuzzleDialog.show();
                break;
            case R.id.next_btn:
                // Taps are ignored while the field is empty.
                if(nextBtn.isSelected()){
                    code = inputCodeEdit.getText().toString().trim();
                    mPresenter.checkMsg(phone,key,code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
    public void onSendMsgSuccess(BaseObjectBean<SendMsgBean> bean)
    {
        // Overwritten on every successful send, so checkMsg always uses the key from the latest
        // SMS.
        key = bean.getData().getKey();
    }

    @Override
    public void onSendMsgFailed(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void onCheckMsgSuccess(BaseObjectBean<CheckMsgBean> bean) {
        // Same routing flag as initView. Any value other than FROM_BNIND_PHONE, including the
        // default -1, goes to the set-password screen.
        if(from == Constant.FROM_BNIND_PHONE) {
            mPresenter.thirdBind(user_id,third_type,user_name,user_head,phone,key,code);
        }else {
            ViewJump.toSetPassActivity(this, phone, key, code, from);
        }
    }

    @Override
    public void onCheckMsgFailed(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void onThirdBindSuccess(BaseObjectBean<UserRespBean> bean) {
        ViewJump.toCompleteUserInfoActivity(this);
        // Finishing here means back navigation from the next screen does not return to code entry.
        finish();
    }

    @Override
    public void onThirdBindFailed(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    public void onUpdatePasswordSuccess(BaseObjectBean<UpdatePasswordBean> bean) {
    }

    @Override
    public void onUpdatePasswordFailed(String msg) {
    }

    @Override
    public void onUpdatePhoneSuccess(BaseObjectBean<UpdatePhoneBean> bean) {
    }

    @Override
    public void onUpdatePhoneFailed(String msg) {
    }


    /**
     * Self-rescheduling countdown. Each run either posts itself again one second later or ends the
     * chain and restores the label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen > 0) {
                recLen--;
                // getMsgTv becomes null once the view bindings are cleared, and a pending tick can
                // still run after that.
                if(getMsgTv!=null){
                    // Keeping the label unclickable during the countdown blocks a second puzzle
                    // and SMS request until it ends.
                    getMsgTv.setClickable(false);
                    getMsgTv.setText("(" + recLen + "s)重新发送");
                }
                handler.postDelayed(this, 1000);
            } else {
                if(getMsgTv!=null) {
                    getMsgTv.setClickable(true);
                    getMsgTv.setText("获取验证码");
                    recLen = 60;
                }
                // Removes any pending copy of this runnable so no further ticks remain queued.
                handler.removeCallbacks(runnable);
            }
        }
    };


}
