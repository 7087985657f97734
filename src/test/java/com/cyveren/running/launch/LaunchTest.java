/*
 * Tests of where the splash screen leads. A first launch goes through the introduction to login
 * and clears the first-launch flag. A later launch goes straight to login. A signed-in user goes
 * home or to the base-info screen, depending on the compelete field the server returns.
 */
package com.cyveren.running.launch;

import android.content.Intent;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.InputBaseInfoActivity;
import com.cyveren.running.login.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchShowsTheIntroductionThenLogin() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        idle(1000);
        Intent intro = started(splash, IntroduceActivity.class);
        // The flag is already cleared once the introduction starts, before the user leaves it.
        assertFalse(UserManager.isFirstLaunch());

        IntroduceActivity introduce = start(IntroduceActivity.class, intro);
        click(introduce, R.id.come_in_app_btn);
        started(introduce, LoginActivity.class);
    }

    @Test
    public void laterLaunchGoesStraightToLogin() throws Exception {
        // Marking the first launch as done skips the introduction.
        UserManager.setFirstLaunch(false);
        SplashActivity splash = start(SplashActivity.class);
        idle(1000);
        started(splash, LoginActivity.class);
    }

    @Test
    public void signedInUserGoesHomeOrToBaseInfo() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"7\",\"nick\":\"跑友\",\"compelete\":true}");
        SplashActivity splash = start(SplashActivity.class);
        idle(1000);
        started(splash, MainHomeActivity.class);

        // The same signed-in user with compelete false must be sent on to fill in base info.
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"7\",\"nick\":\"跑友\",\"compelete\":false}");
        splash = start(SplashActivity.class);
        idle(1000);
        started(splash, InputBaseInfoActivity.class);
    }
}
