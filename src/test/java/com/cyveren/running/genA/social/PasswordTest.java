/*
 * Checks that the login password change screen refuses mismatched entries without contacting the
 * server. Once both entries match, the screen posts the signed-in user's mobile, the code and the
 * new password, then closes.
 */
package com.cyveren.running.genA.social;

import com.cyveren.running.R;
import com.cyveren.running.activity.UpdateLoginPassActivity;
import com.cyveren.running.core.AppData;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PasswordTest extends SocialBase {

    @Test
    public void loginPasswordChangeRefusesAMismatchAndSendsTheNewOne() throws Exception {
        signInA("7", "小跑").setMobile("13800000000");
        // Saving the user data stores the mobile set above, so the screen can send it as phone.
        AppData.getInstance().saveUserData(AppData.getInstance().getUserData());
        backend.answerData("POST", "/api-u/users/paopao/updatePassword", "{}");
        UpdateLoginPassActivity screen = start(UpdateLoginPassActivity.class);
        type(screen, R.id.et_msg, "1234");
        type(screen, R.id.et_pass, "abc12345");
        type(screen, R.id.et_sure_pass, "abc12346");
        tap(screen, R.id.tv_right);
        assertEquals("两次输入的密码不一致!", lastToast());
        // A mismatch stops before any request, so nothing is recorded for the path.
        assertNull(backend.lastRequestTo("/api-u/users/paopao/updatePassword"));

        type(screen, R.id.et_sure_pass, "abc12345");
        tap(screen, R.id.tv_right);
        waitUntil(screen::isFinishing);
        Map<String, String> sent = backend.lastRequestTo("/api-u/users/paopao/updatePassword").form();
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("1234", sent.get("code"));
        assertEquals("abc12345", sent.get("password"));
        assertEquals("修改登录密码成功!", lastToast());
    }
}
