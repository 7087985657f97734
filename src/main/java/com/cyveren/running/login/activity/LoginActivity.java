/*
 * Runs the phone-number login screen plus WeChat, QQ and Weibo login. In the phone flow, a code
 * request goes to SMSSDK. Its callbacks post what-codes through sendMessage, and handleMessage
 * then starts the resend countdown or calls loginServer. A short list of numbers skips SMS and
 * goes straight to loginServer. Third-party results arrive in onComplete, which saves the profile
 * locally and then calls loginServer. loginServer's reply, checked against mThirdLoginType, picks
 * the home screen, the profile form or phone binding.
 */
package com.cyveren.running.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.PhoneUtils;
import com.cyveren.running.utils.ThirdPlatformLoginUtils;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.LoginService;
import com.cyveren.running.login.entity.SmsVerifyResult;
import com.loopj.android.http.RequestParams;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements PlatformActionListener{

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so nothing may touch them
     * before that call.
     */
    @Bind(R.id.input_phone_edit)
    EditText mPhoneEdit;
    @Bind(R.id.input_invalidate_code_edit)
    EditText mValideCodeEdit;
    @Bind(R.id.send_sms_btn)
    Button mSendSmsBtn;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    @Bind(R.id.country_code)
    TextView mCountryCodeView;

    private EventHandler eventHandler;
    private LoginService service;
    /**
     * -1 marks the phone flow; onComplete replaces it with a BindPhoneActivity type constant, and
     * loginServer's reply handling branches on it.
     */
    private int mThirdLoginType = -1; // 1微信，2微博，3QQ
    private String mThirdLoginName;
    /**
     * Holds the number captured when a code was requested or a bypass number matched; later steps
     * read this instead of the edit text, so edits made after requesting a code are ignored.
     */
    private String mInputPhoneStr;
    /**
     * Sent with every SMSSDK call; onActivityResult replaces the default "86" with the picked
     * code.
     */
    private String mCountryCode = "86";
    /**
     * Shared by the timer thread, which decrements it, and handleMessage, which displays it.
     */
    private int mTimeSecond = 60;

    /**
     * These what-codes are posted through sendMessage and dispatched by the switch in
     * handleMessage.
     */
    private static final int COUNTER = 1;
    private static final int STOP_COUNT = 2;
    private static final int ON_INVALIDE_SUCCESS = 3;
    private static final int ON_SEND_SMS_SUCCESS = 4;
    private static final int REQUEST_COUNTRY_CODE = 5;

    /** 当前手机号码禁止进行验证,直接登录到APP */
    private String[] mNotVertifyMobiles = null;
    /**
     * Blocks duplicate code requests; it is cleared before the request and set again when SMSSDK
     * reports result -1 or 0 for the request.
     */
    private boolean mSendSmsable = true;
    /**
     * Kept only so onDestroy can cancel a countdown that is still running.
     */
    private Timer mTimer;

    @Override
    protected void initLayout() {
        mValideCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is enabled only while the code field holds at least one
                // non-space character.
                mLoginBtn.setEnabled(!TextUtils.isEmpty(mValideCodeEdit.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A trimmed input that equals one of these strings logs in with no SMS code; the country
        // code plays no part in the match.
        mNotVertifyMobiles = new String[]{"99991111", "99992222", "99993333","99994444"
                ,"99995555","99996666","99997777","99998888","99999999"};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initLayout, which uses mValideCodeEdit and mLoginBtn. The
        // service must exist before any login can reach loginServer.
        ButterKnife.bind(this);
        service = new LoginService(this);
        initLayout();
        initHandler();
    }

    /**
     * 初始化
     */
    private void initHandler() {
        // 短信验证初始化
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // 短信回调
        eventHandler = new EventHandler() {
            // In this handler, result -1 is treated as success and 0 as a failure carrying error
            // data.
            @Override
            public void afterEvent(int event, int result, Object data) {
                switch (event) {
                    case SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES:
                        if (result != -1) {
                            if (result == 0) {
                                ToastUtils.getInstance().show(data.toString());
                            }
                        }
                        break;
                    // A correct code posts ON_INVALIDE_SUCCESS, so the server login starts from
                    // handleMessage rather than here.
                    case SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE:
                        if (result == -1) {
                            // 验证码正确
                            sendMessage(ON_INVALIDE_SUCCESS);
                        } else {
                            if (result != -1) {
                                ToastUtils.getInstance().show("输入验证码有误");
                            }
                        }
                        break;

                    case SMSSDK.EVENT_GET_VERIFICATION_CODE:
                        if (result == -1) {
                            // Success starts the 60-second countdown through the handler and
                            // reopens the request gate.
                            sendMessage(ON_SEND_SMS_SUCCESS);
                            mSendSmsable = true;
                        } else {
                            if (result == 0) {
                                mSendSmsable = true;
                                // The error message is parsed as JSON into SmsVerifyResult to show
                                // its detail; if parsing throws, no detail toast appears.
                                if(data != null && data instanceof Throwable) {
                                    Throwable throwable = (Throwable) data;
                                    Log.e("Vertify", data.toString() + "");
                                    String errorDetail = throwable.getMessage();
                                    if(TextUtils.isEmpty(errorDetail)) {
                                        ToastUtils.getInstance().show("网络出错，请检查网络！");
                                    } else {
                                        try {
                                            SmsVerifyResult result1 = new Gson().fromJson(errorDetail, SmsVerifyResult.class);
                                            ToastUtils.getInstance().show(result1.getDetail());
                                        } catch (Exception e) {}
                                    }
                                }
                            }
                        }
                        break;

                    default:
                }
                // Any result other than -1, for any event except code submission, also shows this
                // generic network toast, on top of any toast above.
                if (result != -1 && event != SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    ToastUtils.getInstance().show("网络出错，请检查网络权限是否开启！");
                }
            }
        };
        // This registration is undone in onDestroy.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling back into this destroyed activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        // mTimer stays null until the first countdown starts.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @OnClick(R.id.country_code)
    protected void switchCountryCode() {
        Intent intent = new Intent(this, SelectCountryCodeActicity.class);
        startActivityForResult(intent, REQUEST_COUNTRY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the country picker with data is used. Its "data" extra is
        // the bare code, so "86" is shown as "+86".
        if(resultCode == RESULT_OK && data != null && requestCode == REQUEST_COUNTRY_CODE) {
            mCountryCode = data.getStringExtra("data");
            mCountryCodeView.setText("+" + mCountryCode);
        }
    }

    /**
     * 倒计时
     */
    private void startTimeCount() {
        // The button stays disabled until STOP_COUNT, so no new code can be requested during the
        // countdown.
        mSendSmsBtn.setEnabled(false);
        mSendSmsBtn.setText(mTimeSecond + "S");
        final Timer timer = new Timer();
        mTimer = timer;
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The first run comes at once, so 60 becomes 59 and "59S" replaces "60S". After 60
                // runs, about 59 seconds later, the value hits 0, is reset to 60 for the next
                // countdown, and the timer stops itself.
                --mTimeSecond;
                if (mTimeSecond > 0) {
                    sendMessage(COUNTER);
                } else {
                    mTimeSecond = 60;
                    timer.cancel();
                    sendMessage(STOP_COUNT);
                }
            }
        };
        // Zero delay and a 1000 ms period; the task runs on the Timer's thread, so it changes the
        // button only by posting messages.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Every what-code is reported as handled; unknown codes fall through the switch with no
     * effect.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case COUNTER:
                mSendSmsBtn.setText(mTimeSecond + "S");
                break;
            case STOP_COUNT:
                mSendSmsBtn.setText("发送验证码");
                mSendSmsBtn.setEnabled(true);
                break;
            case ON_SEND_SMS_SUCCESS:
                startTimeCount();
                break;

            /** 验证通过或不验证的手机号码直接登录 */
            case ON_INVALIDE_SUCCESS:
                // The phone flow sends only the mobile number, so the server login here carries no
                // password or code.
                RequestParams params = new RequestParams();
                params.put("mobile", mInputPhoneStr);
                loginServer(params);
                break;
        }
        return true;
    }

    /**
     * 发送消息
     */
    private void sendMessage(int what) {
        // Messages go to the handler from getUserActionHandler, so callers on SMSSDK or Timer
        // threads never touch views directly.
        Message msg = getUserActionHandler().obtainMessage();
        msg.obj = new Object();
        msg.what = what;
        msg.sendToTarget();
    }

    public void marathonLoginAction(View view) {
        startActivity(new Intent(this, MarathonLoginActivity.class));
    }

    /**
     * Bypass numbers are checked first, so they log in even while an earlier code request is still
     * pending.
     */
    public void onGetSMSInvalideCode(View v) {
        String inputPhone = mPhoneEdit.getText().toString().trim();
        /** 对不验证的手机号码进行直接登录 */
        if(mNotVertifyMobiles != null) {
            for (String invalimobile : mNotVertifyMobiles) {
                if(TextUtils.equals(invalimobile, inputPhone)) {
                    mInputPhoneStr = inputPhone;
                    sendMessage(ON_INVALIDE_SUCCESS);
                    return;
                }
            }
        }

        if(!mSendSmsable) {
            ToastUtils.getInstance().show("已经请求验证码，不要重复请求！");
            return;
        }

        // The current country code and the trimmed number go to SMSSDK, and the number is kept in
        // mInputPhoneStr for onLoginAction.
        if (inputPhone != null && PhoneUtils.isPhoneNumber(inputPhone)) {
            mSendSmsable = false;
            mInputPhoneStr = inputPhone;
            SMSSDK.getVerificationCode(mCountryCode, mInputPhoneStr);
        } else {
            ToastUtils.getInstance().show("请输入正确的电话号码-_-");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and ends the whole process; the method returns false whether
        // or not the key was back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return false;
    }

    /**
     * 登录
     */
    public void onLoginAction(View v) {
        // The code is checked against mInputPhoneStr, the number used for the request, not against
        // the edit text's current content.
        String inputInvalideCode = mValideCodeEdit.getText().toString().trim();
        if (mInputPhoneStr != null && PhoneUtils.isPhoneNumber(mInputPhoneStr) && inputInvalideCode != null) {
            SMSSDK.submitVerificationCode(mCountryCode, mInputPhoneStr, inputInvalideCode);
        }
    }

    //======================= 微信=======================
    public void onWeChatLoginAction(View v) {
        // The number passed to ThirdPlatformLoginUtils picks the platform; QQ and Weibo use 2 and
        // 3 below.
        ThirdPlatformLoginUtils.login(this, 1, this);
    }

    /**
     * Takes the platform's user id, icon and name. It stores them on the current local user, or on
     * a new one, then starts the server login.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.e("OnComplete", "eventInfo" + i);
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();
        String userIcon = db.getUserIcon();
        String userName = db.getUserName();
        Log.e("Info", userId + ":" + userIcon + ":" + userName);
        UserInfoEntity user = UserManager.getCurrentUser();
        if(user == null) {
            user = new UserInfoEntity();
        }
        // The platform class sets the login type and which bind id gets the platform user id; any
        // other platform leaves mThirdLoginType as it was.
        if(platform instanceof Wechat) {
            mThirdLoginType = BindPhoneActivity.WECHAT_TYPE;
            mThirdLoginName = userName;
            user.setWeChatBindId(userId);
        } else if(platform instanceof QQ) {
            mThirdLoginType = BindPhoneActivity.QQ_TYPE;
            mThirdLoginName = userName;
            user.setQqBindId(userId);
        } else if(platform instanceof SinaWeibo) {
            mThirdLoginType = BindPhoneActivity.SINA_BLOG_TYPE;
            mThirdLoginName = userName;
            user.setSinaBindId(userId);
        }
        user.setType(mThirdLoginType);
        user.setNick(userName);
        user.setImage(userIcon);
        // 登录信息保存到本地
        UserManager.saveUser(user);

        // The server login is posted onto the handler, so loginServer runs from the handler's
        // queue rather than inside the platform callback.
        RequestParams params = new RequestParams();
        params.put("thirdcode", userId);
        params.put("type", mThirdLoginType);
        params.put("thirdname", userName);
        /** 通过handler发起登录请求 */
        getUserActionHandler().post(new Runnable() {
            @Override
            public void run() {
                loginServer(params);
            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Platform errors are shown raw as the throwable's string; cancelling does nothing.
        ToastUtils.getInstance().show(throwable.toString());
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    //======================= QQ=======================
    public void onQQLoginAction(View view) {
        ThirdPlatformLoginUtils.login(this, 2, this);
    }

    //======================= 新浪微博=======================
    public void onSinaBlogLoginAction(View view) {
        ThirdPlatformLoginUtils.login(this, 3, this);
    }

    //======================= 登录服务器======================= 

    /**
     * 向服务器提交登录
     */
    private void loginServer(RequestParams params) {
        // The progress dialog is skipped if the activity is already finishing, but the request is
        // still sent.
        if (!isFinishing()) {
            showDialog();
        }
        // Phone and third-party logins use the same endpoint and differ only in the params.
        // onSuccess casts the result to UserInfoEntity.
        service.login(URLConstants.BASE_URL + "/basic/user/login", params, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onUserLoaded((UserInfoEntity) data);
            }

            // Phone flow: a complete profile goes home, otherwise to the profile form. Third-party
            // flow: with no mobile on the account, phone binding comes first; with a mobile, the
            // same completeness check applies.
            public void onUserLoaded(UserInfoEntity user) {
                MobclickAgent.onProfileSignIn(user.getId());
                if (mThirdLoginType == -1) {
                    if (user.isCompelete()) {
                        goMainHome(user);
                    } else {
                        inputUserInfo(user);
                    }
                } else if (mThirdLoginType > -1) {
                    if(!TextUtils.isEmpty(user.getMobile())) {
                        if (!user.isCompelete()) {
                            inputUserInfo(user);
                        } else {
                            goMainHome(user);
                        }
                    } else {
                        bindMobile(user);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // A failed login only closes the dialog; no message is shown here.
                hideDialog();
            }
        });
    }
    /**
     * 填写个人资料
     */
    private void inputUserInfo(UserInfoEntity user) {
        // 重置用户手机号
        user.setMobile(mInputPhoneStr);
        // 用户信息本地储存一份
        UserManager.saveUser(user);
        // 初始化OSS
        RunningApplication.getInstance().initOssInfo();
        // The server user is saved with the phone-flow number before the form opens. This screen
        // is finished, so back does not return to it.
        Intent intent = new Intent(LoginActivity.this, InputBaseInfoActivity.class);
        startActivity(intent);
        hideDialog();
        finish();
        UserManager.setLoggedIn(true);
    }

    /**
     * 跳转到主页
     */
    private void goMainHome(UserInfoEntity user) {
        // The user is marked logged in and saved before the home screen starts and this screen
        // finishes.
        UserManager.setLoggedIn(true);
        UserManager.saveUser(user);
        hideDialog();
        // 初始化OSS
        RunningApplication.getInstance().initOssInfo();
        Intent intent = new Intent(LoginActivity.this, MainHomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到绑定手机号码界面
     */
    private void bindMobile(UserInfoEntity user) {
        // The user passed on is the locally saved one from onComplete, not the server reply,
        // together with the platform type and name.
        UserInfoEntity useAccount = UserManager.getCurrentUser();
        Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("data", useAccount);
        // 第三方帐号登录的类型
        data.putInt("TYPE", mThirdLoginType);
        // 第三方帐号登录的名字
        data.putString("name", mThirdLoginName);
        intent.putExtras(data);
        startActivity(intent);
        // This activity is not finished, so leaving the bind screen returns to login.
        hideDialog();
    }
}
