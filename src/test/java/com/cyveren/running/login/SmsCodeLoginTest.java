/*
 * Logs in with the SMS code on LoginActivity, reading the code that the SMS service wrote to the
 * log under the tag SMSSDK; a different code is entered first to check the refusal, and then the
 * real one.
 */
package com.cyveren.running.login;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The code login: the code the SMS service sends for the phone logs in, any other is refused. */
public class SmsCodeLoginTest extends AppTest {

    @Test
    public void theSentCodeLogsInAndAWrongOneIsRefused() throws Exception {
        backend.answerData("POST", "/basic/user/login", "{\"id\":\"42\",\"nick\":\"小跑\",\"compelete\":true}");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.input_phone_edit, "13800000000");
        click(login, R.id.send_sms_btn);
        // A one-element array lets the lambda below store the code it finds.
        String[] code = new String[1];
        // The test waits until a code has been logged and the button shows its countdown, whose
        // text ends in "S".
        waitUntil(() -> (code[0] = sentCode("13800000000")) != null && text(login, R.id.send_sms_btn).endsWith("S"));

        // This picks a wrong code that is sure to differ: 1111 when the real code is 0000, and
        // 0000 otherwise.
        type(login, R.id.input_invalidate_code_edit, code[0].equals("0000") ? "1111" : "0000");
        click(login, R.id.login_btn);
        idle(100);
        assertTrue(ShadowToast.showedToast("输入验证码有误"));
        assertNull(backend.lastRequestTo("/basic/user/login"));

        type(login, R.id.input_invalidate_code_edit, code[0]);
        click(login, R.id.login_btn);
        started(login, MainHomeActivity.class);
        assertEquals("13800000000", backend.lastRequestTo("/basic/user/login").form().get("mobile"));
        assertTrue(UserManager.isLoggedIn());
        assertEquals("42", UserManager.getCurrentUser().getId());
    }

    /** The code the SMS service wrote to the log for the phone, or null. */
    private static String sentCode(String phone) {
        String code = null;
        // Every log entry is scanned and later matches overwrite earlier ones, so when several
        // codes were sent the newest one is used.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            // The phone is quoted so its digits match literally; a message "13800000000: 4821"
            // yields "4821".
            Matcher m = Pattern.compile(Pattern.quote(phone) + ": (\\d+)").matcher(item.msg);
            if (m.find()) code = m.group(1);
        }
        return code;
    }
}
