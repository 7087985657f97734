/*
 * Opens an unpaid order, picks Alipay in the pay-way dialog and hands the payment screen's result
 * back to the order screen. The payment screen finishes itself with a failed status and the
 * order's trade number. The test then checks that the order is not reported as paid.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity;
import com.cyveren.running.find.marathonline.mymatchdetail.activity.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OrderPaymentTest extends AppTest {

    @Test
    public void anAlipayPaymentIsLeftUnpaidByTheStandIn() throws Exception {
        signIn("7", "跑友", true);
        // The order answer carries trade number T100, which the payment screen must return in its
        // data extra.
        backend.answerData("POST", "/marathon/order/get", "{\"id\":\"o1\",\"outTradeNo\":\"T100\",\"fee\":6800,\"orderStatus\":0}");
        // as OrderListActivity opens an order
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("data", "o1").putExtra("eventId", "m1");
        OrderDetailActivity order = start(OrderDetailActivity.class, intent);
        waitUntil(() -> backend.lastRequestTo("/marathon/order/get") != null);
        assertEquals("o1", backend.lastRequestTo("/marathon/order/get").form().get("id"));
        idle(500);

        // The pay-way dialog is opened by calling setPayWay directly, then given time to attach
        // before its lookup by tag "selectPayWay".
        order.setPayWay();
        idle(100);
        DialogFragment payWays = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("selectPayWay");
        payWays.getView().findViewById(R.id.alipay).performClick();
        idle(10);
        payWays.getView().findViewById(R.id.complete_btn).performClick();
        Intent pay = started(order, AlipayActivity.class);

        final AlipayActivity alipay = start(AlipayActivity.class, pay);
        waitUntil(alipay::isFinishing);
        assertEquals(AlipayActivity.STATUS_ONFAILED, shadowOf(alipay).getResultIntent().getIntExtra(AlipayActivity.PAY_STATUS, -1));
        assertEquals("T100", shadowOf(alipay).getResultIntent().getStringExtra("data"));

        // Hands the result back under the same intent that started the payment screen, so the
        // order screen takes it as that request's reply.
        shadowOf(order).receiveResult(pay, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
        idle(500);
        // the order is not marked paid on the server
        assertNull(backend.lastRequestTo("/marathon/order/update"));
    }
}
