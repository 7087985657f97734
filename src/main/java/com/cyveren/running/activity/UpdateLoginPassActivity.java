/*
 * Lets the signed-in user set a new login password after proving control of their stored mobile
 * number with an SMS code. Sending a code first goes through a BlockPuzzleDialog. Its result JSON
 * is passed to the presenter's sendMsg and also starts a 60-second resend countdown on the
 * WeakHandler. A successful send stores a key, and updatePassword later sends that key with the
 * phone, the entered code and the new password once the local checks pass. On success the screen
 * closes. The callbacks for phone update, code check and third-party binding have empty bodies
 * here.
 */
package com.cyveren.running.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseMvpActivity;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.CheckMsgBean;
import com.cyveren.running.bean.SendMsgBean;
import com.cyveren.running.bean.UpdatePasswordBean;
import com.cyveren.running.bean.UpdatePhoneBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.SendMsgContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.presenter.SendMsgPresenter;
import com.cyveren.running.utils.StringUtils;
import com.cyveren.running.utils.TextNumCheckUtil;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.verificationcode.widget.BlockPuzzleDialog;

public class UpdateLoginPassActivity extends BaseMvpActivity<SendMsgPresenter> implements SendMsgContact.View{
    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_sure_pass)
    EditText etSurePass;
    /**
     * Seconds left before a new code can be requested; the runnable counts it down and sets it
     * back to 60 at the end.
     */
    private int recLen = 60;
    private WeakHandler handler = new WeakHandler();
    private String phone;
    /**
     * Filled by onSendMsgSuccess and null until a send succeeds; passed as is to updatePassword.
     */
    private String key;
    private String pass;
    private String code;
    @Override

    public int getLayoutId() {
        return R.layout.activity_update_login_pass;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick, so the runnable stops rescheduling itself once the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
    }
    @Override
    public void initView() {
        mPresenter=new SendMsgPresenter();
        mPresenter.attachView(this);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确认");
        tvRight.setTextColor(Color.parseColor("#EEBB1B"));
        tvTitle.setText("修改登录密码");
        // The stored mobile number is both shown and used for the send and update requests; the
        // user cannot edit it here.
        phone = AppData.getInstance().getUserData().getMobile();
        tvPhone.setText(phone);
        // Caps only the new-password field at 20 characters, the same upper bound that the format
        // check's toast states.
        etPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.back_icon, R.id.tv_right, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.tv_right:
                // The checks run in order, and the first failure shows its toast and returns
                // before any request: blank code, blank new password, a failed
                // TextNumCheckUtil.isPass, blank confirmation, then a mismatch. The values are
                // trimmed, so outer spaces are never part of the sent password.
                code = etMsg.getText().toString().trim();
                String newPass = etPass.getText().toString().trim();
                String surePass = etSurePass.getText().toString().trim();
                if (StringUtils.isBlank(code)){
                    ToastUtils.show(this,"请先输入验证码!");
                    return;
                }
                if (StringUtils.isBlank(newPass)){
                    ToastUtils.show(this,"请先输入新密码!");
                    return;
                }
                if (!TextNumCheckUtil.isPass(newPass)){
                    ToastUtils.show(this,"密码为6-20位数字字母组合!");
                    return;
                }
                if (StringUtils.isBlank(surePass)){
                    ToastUtils.show(this,"请再次输入新密码!");
                    return;
                }
                if (!newPass.equals(surePass)){
                    ToastUtils.show(this,"两次输入的密码不一致!");
                    return;
                }
                // At this point surePass equals newPass, so either one could be sent.
                pass = surePass;
                //修改密码
                mPresenter.updatePassword(phone,key,code,pass);
                break;
            case R.id.tv_send:
                //发送验证码
                blockPuzzleDialog = new BlockPuzzleDialog(this);
                // The code request goes out only after the puzzle reports a result through
                // onResultsClick; that JSON is sent with the phone to sendMsg.
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String secondJson) {
                        // The countdown starts on the puzzle result, before the send outcome is
                        // known; the first tick runs one second later.
                        handler.postDelayed(runnable, 1000);//打开定时器，并开始执行
                        //发送验证码
                        mPresenter.sendMsg(phone,secondJson);
                    }
                });
                blockPuzzleDialog.show();
                break;
        }
    }
    /**
     * Each tick lowers recLen, shows the seconds left on tvSend with clicks disabled, and posts
     * itself again one second later. Starting from 60, the first tick shows 59 and the sixtieth
     * shows 0. The sixty-first tick restores the send label, re-enables clicks and resets the
     * counter to 60, about 61 seconds after the puzzle result.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recLen > 0) {
                recLen--;
                // The null checks let a late tick run without touching a view field that has been
                // cleared.
                if (tvSend != null) {
                    tvSend.setClickable(false);
                    tvSend.setText("(" + recLen + "s)" + "重新发送");
                }
                handler.postDelayed(this, 1000);
            } else {//到时后执行这里
                if (tvSend != null) {
                    tvSend.setClickable(true);
                    tvSend.setText("发送验证码");
                    recLen = 60;
                }
                // Drops any other pending post of this runnable, such as a second chain started by
                // a later puzzle result.
                handler.removeCallbacks(runnable);
            }
        }
    };
    @Override
    public void onSendMsgFailed(String message) {

    }

    @Override
    public void onSendMsgSuccess(BaseObjectBean<SendMsgBean> bean) {
        // Keeps the key that updatePassword must send with the code.
        key = bean.getData().getKey();
    }

    @Override
    public void onUpdatePhoneFailed(String message) {

    }

    @Override
    public void onUpdatePhoneSuccess(BaseObjectBean<UpdatePhoneBean> bean) {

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
    public void onCheckMsgFailed(String message) {

    }

    @Override
    public void onCheckMsgSuccess(BaseObjectBean<CheckMsgBean> bean) {

    }

    @Override
    public void onThirdBindFailed(String message) {

    }

    @Override
    public void onThirdBindSuccess(BaseObjectBean<UserRespBean> bean) {

    }

    @Override
    public void onUpdatePasswordFailed(String message) {
        // The failure message from the presenter is appended to the toast text.
        ToastUtils.show(this,"修改失败:"+message);
    }

    @Override
    public void onUpdatePasswordSuccess(BaseObjectBean<UpdatePasswordBean> bean) {
        ToastUtils.show(this,"修改登录密码成功!");
        finish();
    }
}
