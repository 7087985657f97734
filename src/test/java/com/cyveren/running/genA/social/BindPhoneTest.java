package com.cyveren.running.genA.social;

import android.content.Intent;

import com.cyveren.running.R;
import com.cyveren.running.activity.BindPhoneActivity;
import com.cyveren.running.activity.InputPhoneActivity;
import com.cyveren.running.activity.SendMessageActivity;
import com.cyveren.running.core.AppData;
import com.cyveren.running.entities.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BindPhoneTest extends SocialBase {

    @Test
    public void aThirdPartyAccountBindsAPhoneAfterItsNumberIsChecked() throws Exception {
        BindPhoneActivity screen = start(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                        .putExtra("user_id", "wx9").putExtra("third_type", "wechat"));
        type(screen, R.id.input_phone_edit, "12345");
        tap(screen, R.id.next_btn);
        assertEquals("手机号码格式不正确！", lastToast());
        type(screen, R.id.input_phone_edit, "13900000000");
        tap(screen, R.id.next_btn);
        Intent next = started(screen, SendMessageActivity.class);
        assertEquals("13900000000", next.getStringExtra("phone"));
        assertEquals("wx9", next.getStringExtra("user_id"));
        assertEquals(3, next.getIntExtra("from", 0));
    }

    @Test
    public void aNewPhoneIsCheckedAndSent() throws Exception {
        User user = signInA("7", "小跑");
        user.setMobile("13800000000");
        AppData.getInstance().saveUserData(user);
        backend.answerData("POST", "/api-u/users/paopao/update/phone", "{}");
        InputPhoneActivity screen = start(InputPhoneActivity.class);
        tap(screen, R.id.btn_sure);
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
        assertEquals("13900000000", AppData.getInstance().getUserData().getMobile());
    }
}
