/*
 * Launch screen that waits one second after each resume and then chooses the first screen to open.
 * On a first launch, SplashRunnable clears the first-launch flag and opens the introduction.
 * Otherwise, a logged-in user whose stored profile is complete goes to the home screen, one whose
 * profile is incomplete goes to base info input, and anyone else goes to login. Every route
 * finishes this activity.
 */
package com.cyveren.running.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.cyveren.running.R;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.InputBaseInfoActivity;
import com.cyveren.running.login.activity.LoginActivity;

/**
 * Description: 启动界面
 */
public class OpenFromOuterSpalshActivity extends BaseActivity {

    public static final String TAG = "SplashActivity";
    /**
     * A single instance is reused, so removeCallbacks can cancel exactly the runnable that
     * onResume posted.
     */
    private SplashRunnable runnable = new SplashRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_layout);


        initLayout();
    }


    @Override
    protected void initLayout() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops routing from firing while the screen is in the background; the
        // next resume posts it again with a fresh delay.
        getUserActionHandler().removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Routing runs one second after each resume. onPause and onDestroy cancel it if it has not yet
        // run.
        getUserActionHandler().postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        if (runnable != null) {
            getUserActionHandler().removeCallbacks(runnable);
        }

        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    private void startActivityClass(Class toClass) {
        startActivity(new Intent(this, toClass));
        finish();
    }

    final class SplashRunnable implements Runnable {

        @Override
        public void run() {
            if (UserManager.isFirstLaunch()) {
                // The flag is cleared before navigating, so the introduction is shown only on the
                // first run that reaches this branch.
                UserManager.setFirstLaunch(false);
                startActivityClass(IntroduceActivity.class);
            } else {
                if (UserManager.isLoggedIn()) {
                    // Loads the stored profile by the current user's id; this expects the current
                    // user and their stored record to be non-null whenever isLoggedIn is true.
                    if (UserInfoDao.getUserInfo(UserManager.getCurrentUser().getId()).isCompelete()) {
                        startActivityClass(MainHomeActivity.class);
                    } else {
                        startActivityClass(InputBaseInfoActivity.class);
                    }
                } else {
                    startActivityClass(LoginActivity.class);
                }
            }
        }
    }
}
