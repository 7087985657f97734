/*
 * Covers phone binding: a third-party account binding a phone, and a signed-in user changing their
 * phone. In the first test, the number screen leads to the code screen, where asking for a code
 * opens a slider puzzle. The SMS code is requested only after the puzzle is checked, and the key
 * that request returns is sent along with the typed code. The second test walks the change-phone
 * screen's checks in order before one form is posted and the saved user's mobile is updated.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.BindPhoneActivity;
import com.cyveren.running.activity.InputPhoneActivity;
import com.cyveren.running.activity.SendMessageActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;
import com.cyveren.running.verificationcode.widget.BlockPuzzleDialog;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BindPhoneTest extends SocialBase {

    @Test
    public void aThirdPartyAccountBindsAPhoneAfterItsNumberIsChecked() throws Exception {
        // The test signs no one in; the account is given only by these extras.
        BindPhoneActivity screen = start(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                        .putExtra("user_id", "wx9").putExtra("third_type", "wechat"));
        type(screen, R.id.input_phone_edit, "12345");
        tap(screen, R.id.next_btn);
        // A five-digit number is refused with a toast.
        assertEquals("手机号码格式不正确！", lastToast());
        type(screen, R.id.input_phone_edit, "13900000000");
        tap(screen, R.id.next_btn);
        // The code screen gets all it needs from this intent, which is reused below to start it.
        Intent next = started(screen, SendMessageActivity.class);
        assertEquals("13900000000", next.getStringExtra("phone"));
        assertEquals("wx9", next.getStringExtra("user_id"));
        assertEquals(3, next.getIntExtra("from", 0));

        // The code step: the slider puzzle first, then the code is sent, then checked with the key it came with.
        backend.answer("POST", "/api-n/captcha/get", "{\"repCode\":\"0000\",\"repData\":{\"token\":\"t1\","
                + "\"originalImageBase64\":\"" + png(60, 30) + "\",\"jigsawImageBase64\":\"" + png(10, 30) + "\"}}");
        backend.answer("POST", "/api-n/captcha/check", "{\"repCode\":\"0000\",\"repData\":{\"result\":true}}");
        // The SMS reply carries the key that the code check must send back.
        backend.answerData("POST", "/api-n/notification-anon/sms/signName", "{\"key\":\"k9\"}");
        SendMessageActivity code = start(SendMessageActivity.class, next);
        tap(code, R.id.getMsg_tv);
        // The latest dialog is the puzzle opened by the tap.
        BlockPuzzleDialog puzzle = (BlockPuzzleDialog) ShadowDialog.getLatestDialog();
        SeekBar slider = puzzle.findViewById(R.id.seek_bar);
        waitUntil(slider::isEnabled);
        // No SMS request is made until the puzzle has been solved.
        assertNull(backend.lastRequestTo("/api-n/notification-anon/sms/signName"));
        // Setting the progress alone does not trigger the check; the listener's stop-tracking call
        // stands in for the finger lifting.
        slider.setProgress(slider.getMax() / 2);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        waitUntil(() -> backend.lastRequestTo("/api-n/notification-anon/sms/signName") != null);
        // The point sent with the check is the same JSON that follows the token and three dashes
        // in captchaVerification below.
        assertEquals("{\"x\":25.0,\"y\":5.0}", new JSONObject(backend.lastRequestTo("/api-n/captcha/check").body).getString("pointJson"));
        Map<String, String> sms = backend.lastRequestTo("/api-n/notification-anon/sms/signName").form();
        assertEquals("13900000000", sms.get("phone"));
        assertEquals("t1---{\"x\":25.0,\"y\":5.0}", sms.get("captchaVerification"));
        // A passed puzzle closes itself, and the code button then counts down to a resend.
        assertFalse(puzzle.isShowing());
        waitUntil(() -> ((TextView) code.findViewById(R.id.getMsg_tv)).getText().toString().equals("(59s)重新发送"));

        type(code, R.id.input_pass_edit, "4321");
        tap(code, R.id.next_btn);
        // The check goes to a users path, not to the captcha service, with phone, key and code as
        // form fields.
        waitUntil(() -> backend.lastRequestTo("/api-u/users-anon/paopao/code/check") != null);
        Map<String, String> check = backend.lastRequestTo("/api-u/users-anon/paopao/code/check").form();
        assertEquals("13900000000", check.get("phone"));
        assertEquals("k9", check.get("key"));
        assertEquals("4321", check.get("code"));
    }

    /** A plain PNG picture, Base64, as the captcha service sends its puzzle. */
    private static String png(int width, int height) throws Exception {
        // A blank RGB image of the given size is written with the desktop ImageIO, since the tests
        // run on the JVM.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        // Basic Base64 with no line breaks, so it fits in one JSON string.
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @Test
    public void aNewPhoneIsCheckedAndSent() throws Exception {
        // The signed-in user is given a bound mobile and saved, so the screen has a number to
        // compare against.
        User user = signInA("7", "小跑");
        user.setMobile("13800000000");
        AppData.getInstance().saveUserData(user);
        backend.answerData("POST", "/api-u/users/paopao/update/phone", "{}");
        InputPhoneActivity screen = start(InputPhoneActivity.class);
        tap(screen, R.id.btn_sure);
        // The refusals come in order: empty number, same number as the bound one, then no code;
        // none of them reaches the backend.
        assertEquals("请先输入手机号!", lastToast());
        type(screen, R.id.et_phone, "13800000000");
        tap(screen, R.id.btn_sure);
        assertEquals("不能与绑定的手机号相同!", lastToast());
        type(screen, R.id.et_phone, "13900000000");
        tap(screen, R.id.btn_sure);
        assertEquals("请先输入验证码!", lastToast());
        assertNull(backend.lastRequestTo("/api-u/users/paopao/update/phone"));

        type(screen, R.id.et_msg, "4321");
        tap(screen, R.id.btn_sure);
        waitUntil(() -> backend.lastRequestTo("/api-u/users/paopao/update/phone") != null);
        Map<String, String> sent = backend.lastRequestTo("/api-u/users/paopao/update/phone").form();
        assertEquals("13900000000", sent.get("phone"));
        assertEquals("4321", sent.get("code"));
        waitUntil(screen::isFinishing);
        assertEquals("手机绑定成功!", lastToast());
        // On success, the stored user's mobile is replaced by the new number.
        assertEquals("13900000000", AppData.getInstance().getUserData().getMobile());
    }
}
