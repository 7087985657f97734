/*
 * Drives the login screens under Robolectric against canned answers for /basic/user/login and
 * /basic/user/personCompelete, then checks which activity is launched next, what UserManager holds
 * and which fields were posted. Each test primes its answers before starting a screen, so the
 * first request the screen makes already finds them. The "compelete" flag in the login answer
 * decides the route: true leads to MainHomeActivity, false to InputBaseInfoActivity. The later
 * tests start on InputBaseInfoActivity with a signed-in user whose profile is incomplete.
 */
package com.cyveren.running.login;

import android.app.Activity;
import android.content.Intent;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.InputBaseInfoActivity;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.login.activity.MarathonLoginActivity;
import com.cyveren.running.login.fragment.DataWheelSetFragment;
import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void phoneAndPasswordLoginStoresTheUserAndGoesHome() throws Exception {
        backend.answerData("POST", "/basic/user/login", "{\"id\":\"42\",\"nick\":\"小跑\",\"compelete\":true}");
        LoginActivity login = start(LoginActivity.class);
        // The action is called directly with a null view; only the intent it launches is needed,
        // and that intent starts the next screen so it opens as it would from login.
        login.marathonLoginAction(null);
        Intent intent = started(login, MarathonLoginActivity.class);

        MarathonLoginActivity screen = start(MarathonLoginActivity.class, intent);
        type(screen, R.id.input_phone_edit, "13800000000");
        type(screen, R.id.input_password, "secret");
        click(screen, R.id.login_btn);
        started(screen, MainHomeActivity.class);

        assertTrue(UserManager.isLoggedIn());
        assertEquals("42", UserManager.getCurrentUser().getId());
        // The login answer carries no mobile, so this value can only come from the number typed on
        // the screen.
        assertEquals("13800000000", UserManager.getCurrentUser().getMobile());
        // The recorded request is read back so the test can check that the typed phone and
        // password were posted as form fields.
        BackendStandIn.Received sent = backend.lastRequestTo("/basic/user/login");
        assertEquals("13800000000", sent.form().get("mobile"));
        assertEquals("secret", sent.form().get("password"));
    }

    @Test
    public void incompleteProfileGoesToBaseInfo() throws Exception {
        backend.answerData("POST", "/basic/user/login", "{\"id\":\"43\",\"compelete\":false}");
        LoginActivity login = start(LoginActivity.class);
        // Here only the phone is typed and no code is entered, yet the test expects this click to
        // end in a login request and the base-info screen.
        type(login, R.id.input_phone_edit, "99991111");
        click(login, R.id.send_sms_btn);
        started(login, InputBaseInfoActivity.class);
        assertEquals("43", UserManager.getCurrentUser().getId());
        assertEquals("99991111", backend.lastRequestTo("/basic/user/login").form().get("mobile"));
    }

    @Test
    public void emptyPhoneOrPasswordIsRefused() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // With the phone field empty, the click only shows a toast and sends nothing.
        click(login, R.id.send_sms_btn);
        assertEquals("请输入正确的电话号码-_-", lastToast());

        MarathonLoginActivity screen = start(MarathonLoginActivity.class);
        type(screen, R.id.input_phone_edit, "13800000000");
        // The login button stays disabled until both phone and password hold text.
        assertFalse(screen.findViewById(R.id.login_btn).isEnabled());
        type(screen, R.id.input_password, "secret");
        assertTrue(screen.findViewById(R.id.login_btn).isEnabled());
        // Neither screen may have posted a login request during any of these refusals.
        assertNull(backend.lastRequestTo("/basic/user/login"));
    }

    @Test
    public void baseInfoIsSavedThroughTheServer() throws Exception {
        signIn("44", "", false);
        backend.answerData("POST", "/basic/user/personCompelete", "{\"key\":\"compelete\",\"value\":\"1\"}");
        InputBaseInfoActivity screen = start(InputBaseInfoActivity.class);
        // Passing null runs the default path, which submits without any typing; the body checked
        // below must contain the user id and 170.
        screen.setDefaultInfo(null);
        // The save request goes out asynchronously, so the test waits for it to be recorded before
        // reading it.
        waitUntil(() -> backend.lastRequestTo("/basic/user/personCompelete") != null);
        // The raw body is checked with contains because this request is not read as form fields.
        String body = backend.lastRequestTo("/basic/user/personCompelete").body;
        assertTrue(body, body.contains("44"));
        assertTrue(body, body.contains("170"));
        started(screen, MainHomeActivity.class);
    }

    @Test
    public void aThirdPartyUsersPictureThatDidNotUploadIsNotSentAsTheAvatar() throws Exception {
        UserInfoEntity me = signIn("45", "微信跑友", false);
        // Type 1 with a remote image URL marks a third-party user; the user is saved again so the
        // screen reads these values.
        me.setType(1);
        me.setImage("http://127.0.0.1/wx.png");
        UserManager.saveUser(me);
        InputBaseInfoActivity screen = start(InputBaseInfoActivity.class);
        click(screen, R.id.avarta_img);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The picked path points to a file that does not exist, so the avatar upload cannot
        // finish.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList("/nowhere/me.jpg"))));
        // The sleep and idle give the background upload attempt time to run and let its
        // main-thread callbacks be delivered.
        Thread.sleep(300);
        idle(100);
        type(screen, R.id.select_birthday, "1990年01月01日");
        type(screen, R.id.select_height, "170CM");
        type(screen, R.id.select_weight, "50Kg");
        screen.onComplete(null);
        Thread.sleep(300);
        idle(100);
        // Submitting is refused with a toast while the avatar is still pending, and no profile
        // request is sent.
        assertEquals("头像正在上传，请稍候", lastToast());
        assertNull(backend.lastRequestTo("/basic/user/personCompelete"));
    }

    @Test
    public void theWeightWheelConfirmedUnmovedGivesTheWeightItOpensAt() throws Exception {
        signIn("46", "跑友", false);
        InputBaseInfoActivity screen = start(InputBaseInfoActivity.class);
        click(screen, R.id.body_weight_layout);
        // Idling lets the dialog fragment's transaction commit so that it can then be found by its
        // tag.
        idle(10);
        DataWheelSetFragment wheel = (DataWheelSetFragment) screen.getSupportFragmentManager().findFragmentByTag("show choose dialog");
        wheel.getDialog().findViewById(R.id.ensure_btn).performClick();
        // Confirming the wheel without scrolling writes its starting weight, shown as 50Kg.
        assertEquals("50Kg", text(screen, R.id.select_weight));
    }
}
