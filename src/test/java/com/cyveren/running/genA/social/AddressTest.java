/*
 * Checks the address list and the add-address form of a signed-in user. The first test loads one
 * address and opens the form from the list's right button. It then walks the form's checks in
 * order, first the phone length and then the region choice, before a valid form is posted. The
 * second test checks that the typed postal code is sent as zipCode.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.AddressListActivity;
import com.cyveren.running.activity.EditAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends SocialBase {

    @Test
    public void addressListLoadsAndANewAddressIsCheckedAndSent() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/run/address/list", "{\"list\":[{\"id\":\"1\",\"name\":\"张三\",\"phone\":\"13800000000\","
                + "\"province\":\"上海市\",\"city\":\"上海市\",\"area\":\"浦东新区\",\"address\":\"世纪大道1号\"}]}");
        backend.answerData("POST", "/api-run/run/address/add", "{}");
        AddressListActivity screen = start(AddressListActivity.class);
        ListView list = screen.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView address = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_address);
        // The row joins province, city, area and street with no separator.
        assertEquals("上海市上海市浦东新区世纪大道1号", address.getText().toString());

        tap(screen, R.id.tv_right);
        // started returns the intent the list screen fired, and the form is then started with it
        // as the app would.
        Intent intent = started(screen, EditAddressActivity.class);
        EditAddressActivity edit = start(EditAddressActivity.class, intent);
        type(edit, R.id.et_name, "李四");
        type(edit, R.id.et_phone, "1390000");
        tap(edit, R.id.btn_sure);
        // A seven-digit number is refused before the region is looked at.
        assertEquals("请输入正确的手机号!", lastToast());
        type(edit, R.id.et_phone, "13900000000");
        tap(edit, R.id.btn_sure);
        // With a valid phone, the next check is the region, which is still unset.
        assertEquals("您还没有选择地址!", lastToast());
        // Neither refusal reaches the backend.
        assertNull(backend.lastRequestTo("/api-run/run/address/add"));

        tap(edit, R.id.rl_city);
        // The picker is driven by indexes: province 0, city 0, area 2, which give the province and
        // area asserted below.
        pick(0, 0, 2);
        type(edit, R.id.et_area, "建国路1号");
        tap(edit, R.id.btn_sure);
        waitUntil(() -> backend.lastRequestTo("/api-run/run/address/add") != null);
        Map<String, String> sent = backend.lastRequestTo("/api-run/run/address/add").form();
        assertEquals("李四", sent.get("name"));
        assertEquals("北京市", sent.get("province"));
        assertEquals("朝阳区", sent.get("area"));
        assertEquals("建国路1号", sent.get("address"));
        assertEquals("13900000000", sent.get("phone"));
        waitUntil(edit::isFinishing);
        assertEquals("保存地址成功!", lastToast());
    }

    @Test
    public void theEnteredPostalCodeIsSent() throws Exception {
        signInA("7", "小跑");
        backend.answerData("POST", "/api-run/run/address/add", "{}");
        // The type extra opens the form directly in add mode, without going through the list
        // screen.
        EditAddressActivity edit = start(EditAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditAddressActivity.class).putExtra("type", EditAddressActivity.ADD_ADDRESS));
        type(edit, R.id.et_name, "李四");
        type(edit, R.id.et_phone, "13900000000");
        type(edit, R.id.et_youbian, "100020");
        tap(edit, R.id.rl_city);
        pick(0, 0, 2);
        type(edit, R.id.et_area, "建国路1号");
        tap(edit, R.id.btn_sure);
        waitUntil(() -> backend.lastRequestTo("/api-run/run/address/add") != null);
        assertEquals("100020", backend.lastRequestTo("/api-run/run/address/add").form().get("zipCode"));
    }
}
