/*
 * Drives the online-marathon flow against canned backend answers: enrolling in an event, choosing
 * finisher souvenirs, entering a delivery address and starting a payment. Each test queues JSON
 * answers on the shared backend before starting a screen. It then follows the app by starting each
 * next activity from the intent the previous one fired. Form fields the app posts are read back
 * with lastRequestTo(...).form() and compared with what was typed or answered. The two souvenir
 * tests share GOODS, a list holding one item priced 3900.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.buysomething.activity.EnsureReceptAddressActivity;
import com.cyveren.running.find.marathonline.buysomething.activity.SelectMedalActivity;
import com.cyveren.running.find.marathonline.enroll.activity.EnrollMarathonActvity;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarathonEnrolTest extends AppTest {

    /**
     * One souvenir, id s1, priced 3900 with an original of 5900; its id and price come back in the
     * saved order and in the shown total.
     */
    private static final String GOODS = "{\"description\":\"完赛奖牌\",\"questionUrl\":\"http://127.0.0.1/q\","
            + "\"goods\":[{\"id\":\"s1\",\"name\":\"完赛奖牌\",\"content\":\"纯铜\",\"price\":3900,\"original\":5900}],\"rules\":[]}";

    @Test
    public void theRunnerEnrolsAMissingNameIsRefusedAndTheMedalsFollow() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/marathon/event/get", "{\"id\":\"m1\",\"name\":\"春季线上马拉松\",\"status\":1,\"already\":0,"
                + "\"matchStartDate\":\"2099-03-01 08:00:00\",\"matchEndDate\":\"2099-03-10 08:00:00\",\"endDate\":\"2099-02-20 00:00:00\","
                + "\"entrys\":[{\"id\":\"e1\",\"name\":\"全程马拉松\"},{\"id\":\"e2\",\"name\":\"半程马拉松\"}]}");
        // The save call answers with the enrolment id u1, which the success dialog later passes on
        // as userId.
        backend.answerData("POST", "/marathon/user/save", "\"u1\"");
        backend.answerData("POST", "/marathon/souvenir/list", GOODS);

        // as the marathon list opens an event
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarathonDetailActivity.class).putExtra("data", "m1");
        final MarathonDetailActivity detail = start(MarathonDetailActivity.class, intent);
        // The title fills in only once the event answer is parsed, so the wait guards the clicks
        // that follow.
        waitUntil(() -> "春季线上马拉松".contentEquals(((TextView) detail.findViewById(R.id.event_name)).getText()));
        idle(10);
        click(detail, R.id.enroll_btn);
        EnrollMarathonActvity form = start(EnrollMarathonActvity.class, started(detail, EnrollMarathonActvity.class));
        // The form preselects the first of the event's two entries, which is why entryId e1 is
        // sent below.
        assertEquals("全程马拉松", ((TextView) form.findViewById(R.id.event_name)).getText().toString());

        ((CheckBox) form.findViewById(R.id.appro_btn)).setChecked(true);
        // With the agreement ticked and a mobile given, the blank name is the only gap, so the
        // click must stop at the toast and never add the confirm dialog.
        type(form, R.id.people_name, "");
        type(form, R.id.mobile, "13800000000");
        click(form, R.id.enroll_btn);
        assertEquals("请填写报名人姓名", lastToast());
        assertNull(form.getSupportFragmentManager().findFragmentByTag("info ensure"));

        type(form, R.id.people_name, "张三");
        idle(10);
        click(form, R.id.enroll_btn);
        // Gives the confirm dialog time to attach before it is looked up by its tag "info ensure".
        idle(100);
        DialogFragment ensure = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("info ensure");
        assertEquals("张三", ((TextView) ensure.getView().findViewById(R.id.people_name)).getText().toString());
        ensure.getView().findViewById(R.id.ensure_btn).performClick();
        waitUntil(() -> form.getSupportFragmentManager().findFragmentByTag("EnrollSuccess") != null);
        // accountId 7 comes from signIn, eventId from the detail intent and entryId from the
        // preselected entry.
        Map<String, String> sent = backend.lastRequestTo("/marathon/user/save").form();
        assertEquals("m1", sent.get("eventId"));
        assertEquals("e1", sent.get("entryId"));
        assertEquals("张三", sent.get("name"));
        assertEquals("13800000000", sent.get("mobile"));
        assertEquals("7", sent.get("accountId"));

        // Lets the success dialog attach; its ensure button then opens the souvenir screen with
        // the enrolment and event ids and finishes the form.
        idle(100);
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("EnrollSuccess")).getView().findViewById(R.id.ensure_btn).performClick();
        Intent medals = started(form, SelectMedalActivity.class);
        assertEquals("u1", medals.getStringExtra("userId"));
        assertEquals("m1", medals.getStringExtra("eventId"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aMedalIsBoughtWithADeliveryAddressAndWeChatLeavesItUnpaid() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/marathon/souvenir/list", GOODS);
        // The saved order answers with trade number T200, which the WeChat pay request must send
        // as outTradeNo.
        backend.answerData("POST", "/marathon/souvenir/save", "\"T200\"");
        backend.answerData("POST", "/marathon/order/weixinPay", "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // as the enrolment form opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMedalActivity.class)
                .putExtra("userId", "u1").putExtra("eventId", "m1").putExtra("eventName", "春季线上马拉松");
        SelectMedalActivity medals = start(SelectMedalActivity.class, intent);
        final RecyclerView goods = medals.findViewById(R.id.list_recycleview);
        // A row's view holder stays null until the list lays it out, so the wait asks for both the
        // item count and a bound first row.
        waitUntil(() -> goods.getAdapter().getItemCount() == 1 && goods.findViewHolderForAdapterPosition(0) != null);
        assertEquals("完赛奖牌", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.good_name)).getText().toString());
        // With nothing selected the bottom bar refuses with a toast.
        click(medals, R.id.bottom_view);
        assertEquals("客官别急，纪念品还没到呢", lastToast());

        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_box).performClick();
        idle(500);
        // The item's price of 3900 appears as 39.00: the shown total is the selected price over
        // 100 with two decimals.
        assertEquals("实付：39.00元", ((TextView) medals.findViewById(R.id.bottom_top_text)).getText().toString());
        click(medals, R.id.bottom_view);
        final EnsureReceptAddressActivity address = start(EnsureReceptAddressActivity.class, started(medals, EnsureReceptAddressActivity.class));

        type(address, R.id.people_name, "张三");
        type(address, R.id.mobile, "13800000000");
        type(address, R.id.detail_address, "科技园路1号");
        // Name, mobile and street are filled but no area is chosen yet, so the submit is refused.
        click(address, R.id.bottom_btn);
        assertEquals("请选择所在地区", lastToast());
        idle(10);
        click(address, R.id.select_province);
        // pickArea, from AppTest, walks the province, city and district pickers in that order; the
        // three names must come back as the posted province, city and area.
        pickArea(address, "广东省", "深圳市", "南山区");
        click(address, R.id.bottom_btn);
        waitUntil(() -> address.getSupportFragmentManager().findFragmentByTag("selectPayWay") != null);
        Map<String, String> sent = backend.lastRequestTo("/marathon/souvenir/save").form();
        assertEquals("u1", sent.get("userId"));
        // money is the selected items' total price as sent by the list answer, 3900 for the single
        // item.
        assertEquals("3900", sent.get("money"));
        assertEquals("广东省", sent.get("province"));
        assertEquals("深圳市", sent.get("city"));
        assertEquals("南山区", sent.get("area"));
        assertEquals("科技园路1号", sent.get("location"));
        // The whole souvenirs value serves as the failure message; only its holding id s1 is
        // checked, not its format.
        assertTrue(sent.get("souvenirs"), sent.get("souvenirs").contains("s1"));

        idle(100);
        DialogFragment payWays = (DialogFragment) address.getSupportFragmentManager().findFragmentByTag("selectPayWay");
        // Choosing WeChat and then the complete button sends the pay request for the saved order.
        payWays.getView().findViewById(R.id.wx_pay).performClick();
        idle(10);
        payWays.getView().findViewById(R.id.complete_btn).performClick();
        waitUntil(() -> backend.lastRequestTo("/marathon/order/weixinPay") != null);
        assertEquals("T200", backend.lastRequestTo("/marathon/order/weixinPay").form().get("outTradeNo"));
        idle(500);

        // WeChat answers through the app's pay callback, which sends the pay_result broadcast: not paid
        Intent callback = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.cyveren.running.wxapi.WXPayEntryActivity.class.getName(), callback.getComponent().getClassName());
        start(com.cyveren.running.wxapi.WXPayEntryActivity.class, callback);
        idle(500);
        // An unpaid result must leave the order as it is: no update request, no further screen and
        // the address screen still open.
        assertNull(backend.lastRequestTo("/marathon/order/update"));
        assertNull(shadowOf(address).peekNextStartedActivity());
        assertTrue(!address.isFinishing());
    }

    /**
     * The German locale formats decimals with a comma by default, so this test runs the total
     * through that setting; selecting the item and tapping it again must bring the total back to
     * 0.00 written with a point.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void onAPhoneThatWritesDecimalCommasAMedalIsPickedAndDroppedAgain() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/marathon/souvenir/list", GOODS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMedalActivity.class)
                .putExtra("userId", "u1").putExtra("eventId", "m1").putExtra("eventName", "春季线上马拉松");
        SelectMedalActivity medals = start(SelectMedalActivity.class, intent);
        final RecyclerView goods = medals.findViewById(R.id.list_recycleview);
        waitUntil(() -> goods.getAdapter().getItemCount() == 1 && goods.findViewHolderForAdapterPosition(0) != null);
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_box).performClick();
        idle(500);
        // A second tap on the same box deselects the item.
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_box).performClick();
        idle(500);
        assertEquals("实付：0.00元", ((TextView) medals.findViewById(R.id.bottom_top_text)).getText().toString());
    }
}
