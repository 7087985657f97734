/*
 * Binds a new phone number to the stored user. The user enters a number, passes a block-puzzle
 * dialog, and the resulting token is sent with the number to request an SMS code. The screen then
 * sends the number, the key returned by that request and the typed code to updatePhone. Once the
 * token arrives, a 60-second countdown on tv_send runs through the handler and the runnable, which
 * share recLen. On success the cached user's mobile is replaced and saved, an UpdatePhoneEvent is
 * posted on EventBus, and the screen closes. Of the remaining contract callbacks, some only show a
 * toast and some do nothing.
 */
package com.cyveren.running.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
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
import com.cyveren.running.entities.UpdatePhoneEvent;
import com.cyveren.running.entities.User;
import com.cyveren.running.presenter.SendMsgPresenter;
import com.cyveren.running.utils.ToastUtils;
import com.cyveren.running.utils.WeakHandler;
import com.cyveren.running.verificationcode.widget.BlockPuzzleDialog;

import org.greenrobot.eventbus.EventBus;

public class InputPhoneActivity extends BaseMvpActivity<SendMsgPresenter> implements SendMsgContact.View {

    @BindView(R.id.back_icon)
    ImageButton backIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Seconds left on the resend countdown; drops by 1 each tick and is set back to 60 when the
     * count finishes.
     */
    private int recLen = 60;//60秒倒计时

    /**
     * Drives the countdown by reposting the runnable every 1000 ms.
     */
    private WeakHandler handler = new WeakHandler();
    private String phone;
    /**
     * Set by onSendMsgSuccess from the last successful send; null until one succeeds, and passed
     * as-is to updatePhone.
     */
    private String key;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the window's decor view, so it has to come after the content
        // view is set.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_input_phone;
    }

    @Override
    public void initView() {
        mPresenter = new SendMsgPresenter();
        mPresenter.attachView(this);
        // Caps the phone field at 11 characters.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tvTitle.setText("绑定新手机");
        // Selected from the start rather than tracking input length.
        btnSure.setSelected(true);
    }

    @OnClick({R.id.back_icon, R.id.tv_send, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;

            case R.id.tv_send:
                phone = etPhone.getText().toString().trim();
                if (phone == null || phone.isEmpty()) {
                    ToastUtils.show(this, "请先输入手机号!");
                    return;
                }
                // The number is compared with the stored user's mobile, so re-entering the current
                // number is rejected here and again on submit.
                if (phone.equals(AppData.getInstance().getUserData().getMobile())) {
                    ToastUtils.show(this, "不能与绑定的手机号相同!");
                    return;
                }
                // A new dialog is built on every tap; only its result callback triggers the send.
                blockPuzzleDialog = new BlockPuzzleDialog(this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String token) {
                        // The countdown starts as soon as the puzzle yields a token, before the
                        // send result is known; the first tick comes after 1 s.
                        handler.postDelayed(runnable, 1000);
                        mPresenter.sendMsg(phone, token);
                    }
                });
                blockPuzzleDialog.show();

                break;

            case R.id.btn_sure:
                phone = etPhone.getText().toString().trim();
                if (phone == null || phone.isEmpty()) {
                    ToastUtils.show(this, "请先输入手机号!");
                    return;
                }
                if (phone.equals(AppData.getInstance().getUserData().getMobile())) {
                    ToastUtils.show(this, "不能与绑定的手机号相同!");
                    return;
                }
                code = etMsg.getText().toString().trim();
                if (code == null || code.isEmpty()) {
                    ToastUtils.show(this, "请先输入验证码!");
                    return;
                }

                // The phone is re-read from the field at submit, so editing it after requesting a
                // code sends the new number with the earlier key.
                mPresenter.updatePhone(phone, key, code);

                break;

        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Worked count: the first tick takes 60 to 59 and shows "(59s)". After 60 ticks recLen
            // is 0, so the next tick restores the button and stops reposting. The null checks skip
            // view updates if the views were cleared by unbind.
            if (recLen > 0) {
                recLen--;
                if (tvSend != null) {
                    tvSend.setClickable(false);
                    tvSend.setText("(" + recLen + "s)重新发送");
                }
                handler.postDelayed(this, 1000);
            } else {
                if (tvSend != null) {
                    tvSend.setClickable(true);
                    tvSend.setText("发送验证码");
                    recLen = 60;
                }
                // Nothing is reposted on this branch, so the chain already ends here; this also
                // clears any other pending copy.
                handler.removeCallbacks(runnable);
            }
        }
    };

    public void hideLoading() {

    }

    public void showLoading() {

    }


    public void onError(Throwable e) {

    }

    public void onSendMsgSuccess(BaseObjectBean<SendMsgBean> bean) {
        // Overwrites the key on each successful send, so the key from the latest request is the
        // one used.
        key = bean.getData().getKey();
    }

    public void onSendMsgFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onUpdatePhoneSuccess(BaseObjectBean<UpdatePhoneBean> bean) {
        ToastUtils.show(this, "手机绑定成功!");
        // The cached user is changed and saved before the event is posted, so subscribers reading
        // AppData see the new number.
        User user = AppData.getInstance().getUserData();
        user.setMobile(phone);
        AppData.getInstance().saveUserData(user);
        EventBus.getDefault().post(new UpdatePhoneEvent(phone));
        finish();
    }

    @Override
    public void onUpdatePhoneFailed(String msg) {
        ToastUtils.show(this, msg);
    }


    @Override
    public void onCheckMsgSuccess(BaseObjectBean<CheckMsgBean> bean) {

    }

    @Override
    public void onCheckMsgFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onUpdatePasswordSuccess(BaseObjectBean<UpdatePasswordBean> bean) {

    }

    @Override
    public void onUpdatePasswordFailed(String msg) {
        // The failure text is prefixed before being shown.
        ToastUtils.show(this, "绑定失败:" + msg);
    }

    @Override
    public void onThirdBindSuccess(BaseObjectBean<UserRespBean> bean) {

    }

    @Override
    public void onThirdBindFailed(String msg) {
        ToastUtils.show(this, msg);
    }
}
