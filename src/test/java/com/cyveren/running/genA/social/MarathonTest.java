/*
 * Tests for the online marathon list and its web detail page. The first test follows the whole
 * path: list row to detail page, a page URL built from the event id, enrol flag and access token,
 * a script call asking for an Alipay payment, and the payment result fed back into the page as a
 * javascript call. The other two check how the page's WebView treats links to other sites and that
 * it does not load from the cache.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.AliPayActivity;
import com.cyveren.running.activity.MarathonDetailWebActivity;
import com.cyveren.running.activity.MarathonOnlineActivity;
import com.cyveren.running.core.AppData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarathonTest extends SocialBase {

    @Test
    public void marathonListOpensItsPageAndAnAlipayPaymentComesBackUnpaid() throws Exception {
        signInA("7", "小跑");
        // The token set here appears as token=tok in the page URL asserted below.
        AppData.getInstance().getTokenData().setAccess_token("tok");
        backend.answerData("GET", "/api-run/run-anon/line-match/select-page", "{\"total\":1,\"list\":[{\"id\":\"m1\",\"name\":\"云端半马\","
                + "\"title\":\"云端半马\",\"startDate\":\"2030-05-01 00:00:00\",\"endDate\":\"2030-05-03 00:00:00\",\"status\":2,\"isEnroll\":true}]}");
        backend.answerData("GET", "/api-run/run-anon/line-match/detail", "{\"id\":\"m1\",\"title\":\"云端半马\"}");
        MarathonOnlineActivity list = start(MarathonOnlineActivity.class);
        ListView listView = list.findViewById(R.id.listView);
        waitUntil(() -> listView.getAdapter().getCount() == 1);
        // A record with status 2 and isEnroll true is expected to show "报名已结束" (registration
        // ended).
        assertEquals("报名已结束", ((TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.status)).getText().toString());
        shadowOf(listView).performItemClick(0);
        Intent intent = started(list, MarathonDetailWebActivity.class);
        assertEquals("m1", intent.getStringExtra("eventId"));

        MarathonDetailWebActivity page = start(MarathonDetailWebActivity.class, intent);
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadowWeb = shadowOf(web);
        // The URL joins the backend base url with eventId from the intent and isEnroll carried
        // over from the list record.
        assertEquals(backend.url() + "/enrollDetail?eventId=m1&isEnroll=true&token=tok", shadowWeb.getLastLoadedUrl());

        // The page's script asks for an Alipay payment.
        Object js = shadowWeb.getJavascriptInterface("android");
        // getMethod finds only public methods; setAccessible lets invoke reach the method even
        // when the bridge object's class is not public.
        Method choose = js.getClass().getMethod("choosePayType", String.class);
        choose.setAccessible(true);
        // type 0 selects Alipay, and payParams is what the payment screen receives.
        choose.invoke(js, "{\"type\":0,\"payParams\":\"app_id=1&biz_content=order\"}");
        Intent payIntent = started(page, AliPayActivity.class);
        AliPayActivity pay = start(AliPayActivity.class, payIntent);
        waitUntil(pay::isFinishing);
        // The payment screen finishes by itself and reports STATUS_CALLENED under PAY_STATUS; the
        // default of -1 makes a missing extra fail the check.
        assertEquals(AliPayActivity.STATUS_CALLENED, shadowOf(pay).getResultIntent().getIntExtra(AliPayActivity.PAY_STATUS, -1));

        // The payment result is handed back to the detail page by hand, and the page turns it into
        // a javascript call reporting "cancel".
        shadowOf(page).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle(100);
        assertEquals("javascript:getPayStatus('cancel')", shadowWeb.getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheRacePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarathonDetailWebActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("eventId", "m1");
        MarathonDetailWebActivity page = start(MarathonDetailWebActivity.class, intent);
        WebView web = page.findViewById(R.id.webView);

        // The race page links to its own order page, then to a page on another site.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.url() + "/orderDetail"));
        // true means the app takes over a foreign URL and starts an ACTION_VIEW intent for it,
        // which is checked next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/page", out.getDataString());
    }

    @Test
    public void theRacePageIsLoadedFreshAndNotFromTheCache() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarathonDetailWebActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("eventId", "m1");
        MarathonDetailWebActivity page = start(MarathonDetailWebActivity.class, intent);
        WebView web = page.findViewById(R.id.webView);
        // LOAD_NO_CACHE makes every visit fetch the race page again.
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
    }
}
