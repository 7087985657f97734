/*
 * Drives the withdrawal flow from the purse home screen against scripted backend answers and
 * checks what the app sends and shows. Both tests sign in, script the account list, the cash query
 * and the password check, open the purse, tap through to the withdrawal screen, and wait for the
 * withdrawable amount to render before typing. The first test walks through the minimum-amount
 * check, the six-digit password dialog and a refused withdrawal. The second checks how the typed
 * amount is turned into cents.
 */
package com.cyveren.running.purse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.purse.mypurse.activity.PurseHomeActivity;
import com.cyveren.running.purse.pullcash.activity.PullCashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PullCashTest extends AppTest {

    @Test
    public void pullCashAsksForTheSixDigitPaymentPasswordAndShowsTheServersRefusal() throws Exception {
        signIn("7", "跑友", true);
        // The same JSON answers both the account list and the cash query. Its withdrawals value of
        // 10000 is in cents, which is why the screen shows 100.00, and the wait below relies on
        // that text.
        String accounts = "{\"accounts\":[{\"id\":\"a1\",\"name\":\"张三\",\"account\":\"13800000000\"}],"
                + "\"withdrawals\":10000,\"serviceCharge\":2}";
        backend.answerData("POST", "/purse/account/list", accounts);
        backend.answerData("POST", "/purse/cash/get", accounts);
        // A code of 1 with null data lets the password check pass, so the flow goes on to the
        // withdrawal request.
        backend.answer("POST", "/purse/password/check", "{\"code\":1,\"msg\":\"\",\"data\":null}");
        // The withdrawal itself is answered with code 0 and this message, which the screen must
        // show as a toast at the end.
        backend.answerFailure("POST", "/purse/cash/pull", 0, "支付密码错误");

        PurseHomeActivity purse = start(PurseHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurseHomeActivity.class));
        click(purse, R.id.layout_pull_cash);
        PullCashActivity pull = start(PullCashActivity.class, started(purse, PullCashActivity.class));
        TextView pullable = pull.findViewById(R.id.pullable_cash_text);
        // Typing before this text appears could race the cash query, so the test waits for the
        // 100.00 that comes from the scripted 10000.
        waitUntil(() -> pullable.getText().toString().contains("100.00"));

        // 0.5 is under the 1.0 minimum, so submitting only shows a toast and opens no password
        // dialog.
        type(pull, R.id.cash_value_input, "0.5");
        click(pull, R.id.pull_cash_submit);
        assertEquals("最少提现1.0元", lastToast());
        idle(100);
        type(pull, R.id.cash_value_input, "20");
        click(pull, R.id.pull_cash_submit);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.passwordInputView);
        // Three digits do not complete the password, so no withdrawal request may go out; the 300
        // ms idle gives an early request time to show up before the null check.
        password.setText("123");
        idle(300);
        assertNull(backend.lastRequestTo("/purse/cash/pull"));
        // The sixth digit completes the password and submits without any button press.
        password.setText("123456");
        waitUntil(() -> backend.lastRequestTo("/purse/cash/pull") != null);
        // The form carries the password as typed, the chosen account's id, and the amount in cents
        // under the key type: 20 yuan becomes 2000.
        Map<String, String> sent = backend.lastRequestTo("/purse/cash/pull").form();
        assertEquals("123456", sent.get("password"));
        assertEquals("a1", sent.get("id"));
        assertEquals("2000", sent.get("type"));
        // The failure message from the scripted answer has to surface as the latest toast.
        waitUntil(() -> "支付密码错误".equals(lastToast()));
    }

    @Test
    public void aWithdrawalOfTwoYuanTenIsSentAsTwoHundredTenCents() throws Exception {
        signIn("7", "跑友", true);
        String accounts = "{\"accounts\":[{\"id\":\"a1\",\"name\":\"张三\",\"account\":\"13800000000\"}],"
                + "\"withdrawals\":10000,\"serviceCharge\":2}";
        backend.answerData("POST", "/purse/account/list", accounts);
        backend.answerData("POST", "/purse/cash/get", accounts);
        backend.answer("POST", "/purse/password/check", "{\"code\":1,\"msg\":\"\",\"data\":null}");

        PurseHomeActivity purse = start(PurseHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurseHomeActivity.class));
        click(purse, R.id.layout_pull_cash);
        PullCashActivity pull = start(PullCashActivity.class, started(purse, PullCashActivity.class));
        TextView pullable = pull.findViewById(R.id.pullable_cash_text);
        waitUntil(() -> pullable.getText().toString().contains("100.00"));
        // A one-decimal amount checks that the conversion from yuan to cents keeps the last digit:
        // 2.1 must be sent as 210.
        type(pull, R.id.cash_value_input, "2.1");
        click(pull, R.id.pull_cash_submit);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("123456");
        waitUntil(() -> backend.lastRequestTo("/purse/cash/pull") != null);
        assertEquals("210", backend.lastRequestTo("/purse/cash/pull").form().get("type"));
    }
}
