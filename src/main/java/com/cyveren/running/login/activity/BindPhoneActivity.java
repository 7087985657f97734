/*
 * Lets a user confirm a phone number by SMS code and then log in with it, together with any
 * third-party account passed in the starting extras. onGetSMSInvalideCode asks SMSSDK for a code.
 * The SDK reports results to the EventHandler registered in initHandler, which posts message codes
 * to CountdownHandler. A sent code starts a timer countdown on the send button. A verified code
 * calls afterInvalideLogin, which posts the login and opens the home or base-info screen. onCreate
 * binds the views before initLayout uses them, and onDestroy unregisters the SDK handler, cancels
 * the timer and drops queued messages.
 */
package com.cyveren.running.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.PhoneUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.LoginService;
import com.cyveren.running.login.entity.SmsVerifyResult;
import com.openeyes.base.app.ActivityStack;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号页面
 */
public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.input_phone_edit)
    EditText mPhoneEdit;

    @Bind(R.id.input_invalidate_code_edit)
    EditText mValideCodeEdit;
    @Bind(R.id.send_sms_btn)
    Button mSendSmsBtn;
    @Bind(R.id.bind_btn)
    Button mBindBtn;


    /**
     * Seconds left on the resend countdown. The Timer thread decrements it, CountdownHandler reads
     * it for the button label, and it is reset to 60 once it reaches 0.
     */
    private int mTimeSecond = 60;

    private Bundle mBundle;

    /**
     * Dialing prefix without the "+", default "86". onActivityResult replaces it, and both SMSSDK
     * calls use it.
     */
    private String mCountryCode = "86";
    /**
     * The number captured when a code is requested. Verification and login use this value, not the
     * edit text, so editing the field afterwards does not change which number is bound.
     */
    private String mInputPhoneStr;
    private static final int REQUEST_COUNTRY_CODE = 5;


    private LoginService service;

    /**
     * Created with the activity on the main thread, so the SDK callback and the Timer thread apply
     * button and login changes through it.
     */
    private CountdownHandler mHandler = new CountdownHandler();

    private EventHandler eventHandler;

    private static final int COUNTER = 1;
    private static final int STOP_COUNT = 2;
    private static final int ON_INVALIDE_SUCCESS = 3;
    private static final int ON_SEND_SMS_SUCCESS = 6;

    public static final String KEY_TYPE = "TYPE";
    public static final String KEY_NAME = "name";
    /**
     * Stays -1 only until initData reads KEY_TYPE from the extras.
     */
    private int type = -1;//0:表示马拉松注册；1~3：表示第三方平台注册
    private String name;

    public static final int WECHAT_TYPE = 1;
    public static final int SINA_BLOG_TYPE = 2;
    public static final int QQ_TYPE = 3;
    public static final int MARATHON_TYPE = 0;

    private UserInfoEntity userEntity;

    /**
     * Set only for types 1 to 3. For type 0 or any other value the switch has no case and this
     * stays null, so the login request carries no third-party code.
     */
    private String thirdcode;


    /**
     * Runs from CountdownHandler after the code is verified. Both success branches save the user,
     * initialise OSS, start the next screen, and finish this screen and LoginActivity. They differ
     * only in the target screen and in whether the mobile number is set first.
     */
    private void afterInvalideLogin() {
        showDialog();
        RequestParams params = new RequestParams();
        params.put("mobile", mInputPhoneStr);
        params.put("type", type);
        params.put("thirdcode", thirdcode);
        params.put("thirdname", name);
        service.login(URLConstants.BASE_URL + "/basic/user/login", params, new ResultCallback() {
            // Not an override; it is reached only through onSuccess, which casts the result to
            // UserInfoEntity.
            public void onLoginSuccess(UserInfoEntity result) {
                MobclickAgent.onProfileSignIn(String.valueOf(type), result.getId());
                UserManager.setLoggedIn(true);
                if (result.isCompelete()) {
                    UserManager.saveUser(result);
                    RunningApplication.getInstance().initOssInfo();
                    Intent intent01 = new Intent(BindPhoneActivity.this, MainHomeActivity.class);
                    startActivity(intent01);
                    hideDialog();
                    finish();
                    ActivityStack.getInstance().finishActivity(LoginActivity.class);
                } else {
                    // An incomplete profile gets the verified number set before saving, so
                    // InputBaseInfoActivity receives it in the "data" entity.
                    result.setMobile(mInputPhoneStr);
                    UserManager.saveUser(result);
                    //初始化oss
                    RunningApplication.getInstance().initOssInfo();

                    Intent intent = new Intent(BindPhoneActivity.this, InputBaseInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    hideDialog();
                    finish();
                    ActivityStack.getInstance().finishActivity(LoginActivity.class);
                }
            }

            // Only the dialog is hidden, so the user can press bind again with the same verified
            // number.
            @Override
            public void onFailed(String errMsg) {
                ToastUtils.getInstance().show(errMsg);
                hideDialog();
            }

            @Override
            public void onSuccess(Object o) {
                onLoginSuccess((UserInfoEntity) o);
            }
        });
    }

    /**
     * Expects the screen to be started with extras: getExtras must return a bundle, and for types
     * 1 to 3 it must hold a "data" entity to read the bind id from.
     */
    private void initData() {
        mBundle = getIntent().getExtras();
        userEntity = (UserInfoEntity) mBundle.getSerializable("data");
        type = mBundle.getInt(KEY_TYPE);
        name = mBundle.getString(KEY_NAME);
        // Example: type 2 takes thirdcode from getSinaBindId, and type 0 matches no case.
        switch (type) {
            case WECHAT_TYPE://微信
                thirdcode = userEntity.getWeChatBindId();
                break;
            case SINA_BLOG_TYPE://新浪
                thirdcode = userEntity.getSinaBindId();
                break;
            case QQ_TYPE://qq
                thirdcode = userEntity.getQqBindId();
                break;
        }
    }


    private void initHandler() {
        eventHandler = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                switch (event) {
                    case SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES:
                        if (result != SMSSDK.RESULT_COMPLETE && result == SMSSDK.RESULT_ERROR) {
                            ToastUtils.getInstance().show(data.toString());
                        }
                        break;
                    case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            sendMessage(ON_SEND_SMS_SUCCESS);
                            // Sending is allowed again on both outcomes. After a success, the
                            // disabled button of the countdown is what blocks a resend.
                            mSmsSendable = true;
                        } else if (result == SMSSDK.RESULT_ERROR) {
                            mSmsSendable = true;
                            if (data != null && data instanceof Throwable) {
                                Throwable throwable = (Throwable) data;
                                // An error message shaped like a JSON object is parsed as
                                // SmsVerifyResult and its detail shown. Any other message gets the
                                // generic network toast, and error data that is not a Throwable
                                // shows nothing.
                                if (!TextUtils.isEmpty(throwable.getMessage())
                                        && throwable.getMessage().startsWith("{") && throwable.getMessage().endsWith("}")) {
                                    try {
                                        Gson gson = new Gson();
                                        SmsVerifyResult smsVerifyResult = gson.fromJson(throwable.getMessage(), SmsVerifyResult.class);
                                        ToastUtils.getInstance().show(smsVerifyResult.getDetail());
                                    } catch (JsonSyntaxException e) {
                                        // 无法解析时按网络错误提示
                                        ToastUtils.getInstance().show("网络出错，请检查网络！");
                                    }
                                } else {
                                    ToastUtils.getInstance().show("网络出错，请检查网络！");
                                }
                            }
                        }
                        break;
                    case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                        // 验证码校验结果
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            // Login is posted to mHandler instead of being started here, so it
                            // runs on the handler's looper.
                            sendMessage(ON_INVALIDE_SUCCESS);
                        } else {
                            ToastUtils.getInstance().show("输入验证码有误");
                        }
                        break;
                }
            }

        };

        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * Takes a message from the handler's pool, tags it with the code and queues it on mHandler.
     * Messages are handled in the order they were sent.
     */
    private void sendMessage(int what) {
        Message msg = mHandler.obtainMessage();

        msg.obj = new Object();
        msg.what = what;
        msg.sendToTarget();

    }

    /**
     * False from a code request until the SDK answers it, so a second request cannot be made while
     * one is pending.
     */
    private boolean mSmsSendable = true;

    /**
     * Held so onDestroy can cancel a countdown that is still running.
     */
    private Timer mTimer;

    /**
     * @time 开始倒记时
     */
    private void startTimeCount() {
        // The label shows "60S" at once. The first task run has no delay and decrements at once,
        // so the next label is "59S".
        mSendSmsBtn.setEnabled(false);
        mSendSmsBtn.setText(mTimeSecond + "S");
        final Timer timer = new Timer();
        mTimer = timer;
        timer.schedule(new TimerTask() {
            public void run() {
                // Trace from 60: the run at 0 s gives 59, and the run at about 59 s gives 0. That
                // run resets to 60, cancels the timer and posts STOP_COUNT, so the button comes
                // back after about 59 seconds.
                mTimeSecond--;
                if (mTimeSecond > 0) {
                    sendMessage(COUNTER);
                } else {
                    mTimeSecond = 60;
                    timer.cancel();
                    sendMessage(STOP_COUNT);
                }
            }
        }, 0, 1000);
    }

    /**
     * Reports the message as unhandled. This screen's own message codes go to CountdownHandler
     * instead.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTER:
                    // Reads the field when the message is handled, so the label can show a lower
                    // value than when COUNTER was posted.
                    mSendSmsBtn.setText(mTimeSecond + "S");
                    break;
                case STOP_COUNT:
                    mSendSmsBtn.setText("发送验证码");
                    mSendSmsBtn.setEnabled(true);
                    break;
                case ON_INVALIDE_SUCCESS:
                    afterInvalideLogin();
                    break;
                case ON_SEND_SMS_SUCCESS:
                    startTimeCount();
                    break;
            }
        }
    }

    @Override
    protected void initLayout() {
        // The bind button stays enabled only while the trimmed code text is non-empty. For
        // example, "  " keeps it disabled.
        mValideCodeEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBindBtn.setEnabled(!TextUtils.isEmpty(mValideCodeEdit.getText().toString().trim()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored. The chosen code is stored without "+" and shown
        // with it, for example "852" shows "+852".
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_COUNTRY_CODE) {
                mCountryCode = data.getStringExtra("data");
                mCountryCodeView.setText("+" + mCountryCode);
            }
        }
    }

    /**
     * Does nothing until a code has been requested, because mInputPhoneStr is null until then. The
     * outcome arrives in afterEvent as EVENT_SUBMIT_VERIFICATION_CODE.
     */
    public void onBindAction(View view) {
        String invalideCode = mValideCodeEdit.getText().toString().trim();
        if (mInputPhoneStr != null && PhoneUtils.isPhoneNumber(mInputPhoneStr) && invalideCode != null) {
            SMSSDK.submitVerificationCode(mCountryCode, mInputPhoneStr, invalideCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        service = new LoginService(this);
        initData();
        initLayout();
        initHandler();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Passing null drops every queued COUNTER, STOP_COUNT or login message, so none runs
        // against the destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Checks the number format first and the pending-request flag second. Only when both pass is
     * the number stored and a code requested.
     */
    public void onGetSMSInvalideCode(View view) {
        String inputPhone = mPhoneEdit.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(inputPhone)) {
            ToastUtils.getInstance().show("请输入正确的电话号码-_-");
        } else if (!mSmsSendable) {
            ToastUtils.getInstance().show("已经发送请求，请不要重复请求！");
        } else {
            // 调用发送验证码接口
            mInputPhoneStr = inputPhone;
            SMSSDK.getVerificationCode(mCountryCode, mInputPhoneStr);
            mSmsSendable = false;
        }
    }

    @Bind(R.id.country_code_view)
    TextView mCountryCodeView;

    @OnClick(R.id.country_code_view)
    protected void switchCountryCode() {
        Intent intent = new Intent(this, SelectCountryCodeActicity.class);
        startActivityForResult(intent, REQUEST_COUNTRY_CODE);
    }


}
