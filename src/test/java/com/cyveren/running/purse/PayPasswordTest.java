/*
 * Sets a first payment password through the purse screens. The password check is answered with
 * code 0 and null data, which marks the password as unset, so the settings screen receives false
 * and shows the set-password title. The test then requests a code, submits a mismatched pair and a
 * five-digit pair, each refused with nothing posted, and finally a valid pair that posts the
 * update and closes the screen.
 */
package com.cyveren.running.purse;

import android.content.Intent;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.purse.mypurse.activity.PurseHomeActivity;
import com.cyveren.running.purse.setting.activity.PasswordSettingActivity;
import com.cyveren.running.purse.setting.activity.PurseSetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayPasswordTest extends AppTest {

    @Test
    public void settingThePaymentPasswordNeedsTheCodeAndTwoEqualSixDigitEntries() throws Exception {
        signIn("7", "跑友", true);
        // answer is given the whole response, including code 0 and a null data field, rather than
        // only the data part.
        backend.answer("POST", "/purse/password/check", "{\"code\":0,\"msg\":\"未设置\",\"data\":null}");
        backend.answerData("POST", "/purse/password/code", "{}");
        backend.answerData("POST", "/purse/password/update", "{}");

        PurseHomeActivity purse = start(PurseHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurseHomeActivity.class));
        click(purse, R.id.purse_setting_layout);
        Intent setIntent = started(purse, PurseSetActivity.class);
        // The default of true means this check passes only if the extra was explicitly set to
        // false.
        assertEquals(false, setIntent.getBooleanExtra("key_hava_set_password", true));
        PurseSetActivity set = start(PurseSetActivity.class, setIntent);
        click(set, R.id.set_password_layout);
        PasswordSettingActivity screen = start(PasswordSettingActivity.class, started(set, PasswordSettingActivity.class));
        assertEquals("设置支付密码", ((TextView) screen.findViewById(R.id.title)).getText().toString());

        type(screen, R.id.mobile_edit, "13800000000");
        click(screen, R.id.send_invite_btn);
        waitUntil(() -> backend.lastRequestTo("/purse/password/code") != null);
        assertEquals("13800000000", backend.lastRequestTo("/purse/password/code").form().get("mobile"));
        idle(100);

        type(screen, R.id.invalide_code_edit, "4321");
        type(screen, R.id.password_edit, "123456");
        type(screen, R.id.password_again_edit, "654321");
        // The entries differ, so the mismatch message is shown before any length check is made.
        screen.onClickSubmit();
        assertEquals("两次密码输入不一致！", lastToast());
        type(screen, R.id.password_edit, "12345");
        type(screen, R.id.password_again_edit, "12345");
        // Two equal five-digit entries fail the six-digit rule.
        screen.onClickSubmit();
        assertEquals("支付密码必须为6位数字", lastToast());
        assertNull(backend.lastRequestTo("/purse/password/update"));

        type(screen, R.id.password_edit, "123456");
        type(screen, R.id.password_again_edit, "123456");
        screen.onClickSubmit();
        waitUntil(screen::isFinishing);
        Map<String, String> sent = backend.lastRequestTo("/purse/password/update").form();
        assertEquals("123456", sent.get("password"));
        // The code posted is the one typed in, since the code request only answered with an empty
        // object.
        assertEquals("4321", sent.get("code"));
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("7", sent.get("accountId"));
        assertEquals("设置支付密码成功！", lastToast());
    }
}
