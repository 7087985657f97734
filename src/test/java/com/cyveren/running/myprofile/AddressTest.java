/*
 * Edits a new user's address on ModifyAddressActivity, opened from MyInfomationActivity. The
 * checks run in order: missing fields first, then the area picked from the list, which also fills
 * the zip code, then the phone number. Only a complete form posts /basic/user/address, and the
 * screen's result is then handed back so the info screen shows the new address.
 */
package com.cyveren.running.myprofile;

import android.content.Intent;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.myprofile.activity.ModifyAddressActivity;
import com.cyveren.running.myprofile.activity.MyInfomationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    @Test
    public void aNewUsersAddressTakesTheAreaPickedFromTheListWithItsZipCodeAndIsShownInMyInfo() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"7\",\"nick\":\"跑友\"}");
        // An empty address list makes this a new user with nothing to prefill.
        backend.answerData("POST", "/basic/user/getAddress", "[]");
        backend.answerData("POST", "/basic/user/address", "{\"key\":\"address\",\"value\":\"1\"}");

        MyInfomationActivity info = start(MyInfomationActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInfomationActivity.class));
        info.modifyAddress(null);
        Intent intent = started(info, ModifyAddressActivity.class);
        ModifyAddressActivity address = start(ModifyAddressActivity.class, intent);
        // Typing starts only once the screen's load request for user 7 has been recorded.
        awaitRequest("/basic/user/getAddress", r -> "7".equals(r.form().get("accountId")));
        type(address, R.id.cargo_receiver_tv, "张三");
        type(address, R.id.telphone_tv, "1380000");
        type(address, R.id.detail_tv, "世纪大道2号");
        // With no area picked yet, the save is refused with the info_complete message.
        address.onComplete(null);
        assertEquals(address.getString(R.string.info_complete), lastToast());

        click(address, R.id.area_info_layout);
        pickArea(address, "上海市", "上海市", "浦东新区");
        assertEquals("上海市 上海市 浦东新区", text(address, R.id.area_info_tv));
        // The zip code comes from the area picked, not from typing.
        assertEquals("200120", text(address, R.id.zip_code_tv));

        // The seven-digit phone fails the mobile check, so nothing is posted.
        address.onComplete(null);
        assertEquals(address.getString(R.string.mobile_error), lastToast());
        assertNull(backend.lastRequestTo("/basic/user/address"));

        type(address, R.id.telphone_tv, "13900000000");
        address.onComplete(null);
        // The screen finishing is the sign that the save succeeded.
        waitUntil(address::isFinishing);
        Map<String, String> sent = backend.lastRequestTo("/basic/user/address").form();
        assertEquals("13900000000", sent.get("phone"));
        assertEquals("世纪大道2号", sent.get("address"));
        assertEquals("上海市", sent.get("province"));
        assertEquals("上海市", sent.get("city"));
        assertEquals("浦东新区", sent.get("area"));
        assertEquals("200120", sent.get("zipCode"));
        assertEquals("7", sent.get("accountId"));

        // Robolectric does not deliver activity results between screens, so the address screen's
        // result is passed to the info screen by hand.
        shadowOf(info).receiveResult(intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("世纪大道2号", ((TextView) info.findViewById(R.id.address_tv)).getText().toString());
    }

    @Test
    public void aPhoneNumberTypedWithATrailingSpaceIsSavedWithoutIt() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/basic/user/getAddress", "[]");
        backend.answerData("POST", "/basic/user/address", "{\"key\":\"address\",\"value\":\"1\"}");
        ModifyAddressActivity address = start(ModifyAddressActivity.class);
        awaitRequest("/basic/user/getAddress", r -> "7".equals(r.form().get("accountId")));
        type(address, R.id.cargo_receiver_tv, "张三");
        // The trailing space must be stripped before the number is posted.
        type(address, R.id.telphone_tv, "13900000000 ");
        type(address, R.id.detail_tv, "世纪大道2号");
        click(address, R.id.area_info_layout);
        pickArea(address, "上海市", "上海市", "浦东新区");

        address.onComplete(null);
        waitUntil(address::isFinishing);
        assertEquals("13900000000", backend.lastRequestTo("/basic/user/address").form().get("phone"));
    }
}
