/*
 * Launch screen that sends a delayed LAUCH_ACTIVITY message on each resume and routes once that
 * message is handled. On a first launch, it clears the flag and opens the introduction. Otherwise,
 * a logged-in user is handed to SplashController.proceed, and any other user goes straight to
 * login. onLoadSuccess, the SplashListener callback, routes by the entity it receives: login for
 * null, the home screen for a complete profile, and base info input otherwise.
 */
package com.cyveren.running.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.InputBaseInfoActivity;
import com.cyveren.running.login.activity.LoginActivity;

/**
 * Description: 启动界面
 */
public class SplashActivity extends BaseActivity implements SplashListener {

    /**
     * The message "what" that triggers routing. It is also used to cancel the pending message in
     * onPause and onDestroy.
     */
    public static final int LAUCH_ACTIVITY = 1;
    public static final String TAG = "SplashActivity";

    private SplashController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_layout);

        // Passes this activity to the controller as its SplashListener; the controller is released
        // again in onDestroy.
        mController = new SplashController(this);
        initLayout();
    }


    @Override
    protected void initLayout() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        getUserActionHandler().removeMessages(LAUCH_ACTIVITY);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Routing is sent one second after each resume. onPause and onDestroy remove any pending
        // message.
        Message message = getUserActionHandler().obtainMessage();
        message.what = LAUCH_ACTIVITY;
        getUserActionHandler().sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onDestroy() {
        if (mController != null) {
            mController.onDestroy();
        }

        getUserActionHandler().removeMessages(LAUCH_ACTIVITY);
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LAUCH_ACTIVITY:

                if (UserManager.isFirstLaunch()) {
                    UserManager.setFirstLaunch(false);
                    startActivityClass(IntroduceActivity.class);
                } else {
                    // The null check also sends the user to login if the controller is missing.
                    if (UserManager.isLoggedIn() && mController != null) {
                        mController.proceed();
                    } else {
                        startActivityClass(LoginActivity.class);
                    }
                }

                break;


            default:
                break;
        }
        return false;
    }

    /**
     * Finishes after starting, so each route replaces this screen instead of stacking on top of
     * it.
     */
    private void startActivityClass(Class toClass) {
        startActivity(new Intent(this, toClass));
        finish();
    }


    @Override
    public void onLoadSuccess(UserInfoEntity entity) {
        // A null entity is handled like a logged-out user and sent to login.
        if (null == entity) {
            startActivityClass(LoginActivity.class);
        } else {
            if (entity.isCompelete()) {
                startActivityClass(MainHomeActivity.class);
            } else {
                startActivityClass(InputBaseInfoActivity.class);
            }
        }
    }
}
