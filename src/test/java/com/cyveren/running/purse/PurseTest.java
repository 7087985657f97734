/*
 * Checks the purse home screen, its bill list and bill detail, and the top-up flow against
 * scripted backend answers. Each test signs in as account 7 and opens the purse through openPurse.
 * The first test follows the balance into the bill list and then into one bill's detail. The other
 * two submit a top-up and inspect the recharge request's form, and one of them also carries the
 * payment screen's result back to the top-up screen.
 */
package com.cyveren.running.purse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.buysomething.activity.AlipayActivity;
import com.cyveren.running.purse.charge.activity.ChargeActivity;
import com.cyveren.running.purse.details.activity.AccountDetailActivity;
import com.cyveren.running.purse.details.activity.AccountsDetailListActivity;
import com.cyveren.running.purse.mypurse.activity.PurseHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurseTest extends AppTest {

    private PurseHomeActivity openPurse() {
        // The purse screen is started with a plain intent, because nothing here depends on extras.
        return start(PurseHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurseHomeActivity.class));
    }

    @Test
    public void myPurseShowsTheBalanceAndTheBillsFromTheServer() throws Exception {
        signIn("7", "跑友", true);
        // Amounts arrive in cents: 12345 renders as 123.45, 10000 as 100.00 and 2345 as 23.45,
        // matching the three checks below.
        backend.answerData("POST", "/purse/get", "{\"totalFee\":12345,\"withdrawals\":10000,\"frozen\":2345}");
        backend.answerData("POST", "/purse/detail/list", "[{\"id\":\"b1\",\"title\":\"充值\",\"type\":1,\"money\":5000,"
                + "\"balance\":10000,\"createDate\":\"2024-03-01 10:00:00\"},{\"id\":\"b2\",\"title\":\"提现\",\"type\":2,"
                + "\"money\":2000,\"balance\":8000,\"createDate\":\"2024-03-02 10:00:00\"}]");
        PurseHomeActivity purse = openPurse();
        // Waiting on the total first makes sure the purse response has been applied before the
        // other two fields are read.
        waitUntil(() -> "123.45".equals(((TextView) purse.findViewById(R.id.totoal_fee_text)).getText().toString()));
        assertEquals("100.00", ((TextView) purse.findViewById(R.id.pullable_fee_text)).getText().toString());
        assertEquals("23.45", ((TextView) purse.findViewById(R.id.freezon_fee_text)).getText().toString());
        // The signed-in user's id is sent as accountId.
        assertEquals("7", backend.lastRequestTo("/purse/get").form().get("accountId"));

        click(purse, R.id.pullable_cash_layout);
        AccountsDetailListActivity bills = start(AccountsDetailListActivity.class, started(purse, AccountsDetailListActivity.class));
        ListView list = bills.findViewById(R.id.list_view);
        // Two bills are scripted, so a count of 2 means the list response has been bound to the
        // adapter.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("余额明细", ((TextView) bills.findViewById(R.id.title)).getText().toString());
        // getView with a null convert view builds a fresh row for position 0, so the check does
        // not depend on what the list has laid out.
        TextView firstTitle = list.getAdapter().getView(0, null, list).findViewById(R.id.title_text);
        assertEquals("充值", firstTitle.getText().toString());

        // Clicking item 0 opens the detail of the first bill, and the first row of that detail
        // shows its id, b1.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        AccountDetailActivity detail = start(AccountDetailActivity.class, started(bills, AccountDetailActivity.class));
        View firstRow = ((ViewGroup) detail.findViewById(R.id.root_layout)).getChildAt(0);
        assertEquals("b1", ((TextView) firstRow.findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void aChargeGoesToThePayStandInWhichLeavesItUnpaid() throws Exception {
        signIn("7", "跑友", true);
        // totalFee 1250 is the 12.50 yuan typed below, expressed in cents.
        backend.answerData("POST", "/purse/recharge", "{\"tradeNo\":\"T100\",\"title\":\"充值\",\"body\":\"钱包充值\",\"totalFee\":1250}");
        PurseHomeActivity purse = openPurse();
        click(purse, R.id.charge_layout);
        Intent chargeIntent = started(purse, ChargeActivity.class);
        // The screen is built through an ActivityController, and the same instance later receives
        // the payment screen's result.
        ActivityController<ChargeActivity> controller = Robolectric.buildActivity(ChargeActivity.class, chargeIntent).setup();
        ChargeActivity charge = controller.get();

        // Submitting with an empty amount is refused with a toast.
        click(charge, R.id.submit_btn);
        assertEquals("输入金额不能为空", lastToast());
        idle(100);
        // The alipay option is chosen before submitting, and the request below must carry payType
        // 2.
        click(charge, R.id.alipay_layout);
        idle(100);
        type(charge, R.id.amount_value_edit, "12.5");
        click(charge, R.id.submit_btn);
        Intent payIntent = started(charge, AlipayActivity.class);
        // 12.5 yuan is sent as amount 1250, in cents.
        Map<String, String> sent = backend.lastRequestTo("/purse/recharge").form();
        assertEquals("1250", sent.get("amount"));
        assertEquals("2", sent.get("payType"));

        // The payment screen is started from the intent the top-up screen issued; it finishes on
        // its own and puts a failure status in its result intent.
        ActivityController<AlipayActivity> pay = Robolectric.buildActivity(AlipayActivity.class, payIntent).setup();
        waitUntil(() -> pay.get().isFinishing());
        Intent result = shadowOf(pay.get()).getResultIntent();
        assertEquals(AlipayActivity.STATUS_ONFAILED, result.getIntExtra(AlipayActivity.PAY_STATUS, -1));
        // Handing that result back to the top-up screen must leave it open, so an unpaid charge
        // does not close the form.
        shadowOf(charge).receiveResult(payIntent, shadowOf(pay.get()).getResultCode(), result);
        assertFalse(charge.isFinishing());
    }

    @Test
    public void aChargeOfTwoYuanTenIsSentAsTwoHundredTenCents() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/purse/recharge", "{\"tradeNo\":\"T101\",\"title\":\"充值\",\"body\":\"钱包充值\",\"totalFee\":210}");
        PurseHomeActivity purse = openPurse();
        click(purse, R.id.charge_layout);
        ChargeActivity charge = start(ChargeActivity.class, started(purse, ChargeActivity.class));
        click(charge, R.id.alipay_layout);
        idle(100);
        // 2.1 checks that a one-decimal amount is sent as 210 cents without losing the last cent.
        type(charge, R.id.amount_value_edit, "2.1");
        click(charge, R.id.submit_btn);
        waitUntil(() -> backend.lastRequestTo("/purse/recharge") != null);
        assertEquals("210", backend.lastRequestTo("/purse/recharge").form().get("amount"));
    }
}
