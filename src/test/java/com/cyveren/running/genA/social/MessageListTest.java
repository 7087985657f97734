/*
 * Tests for the message list screen opened with the "SYSTEM" type. Loading drops records marked
 * deleted, and tapping an order notice opens the order in the shared web view screen. Both tests
 * script the message list endpoint and wait for the adapter's count before they read rows or
 * started intents.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.MessageListActivity;
import com.cyveren.running.common.activity.CommonWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageListTest extends SocialBase {

    @Test
    public void systemMessagesLoadWithoutDeletedOnes() throws Exception {
        signInA("7", "小跑");
        // Three records come back, but the second has delete true, so two rows remain and index 1
        // holds the "比赛" record.
        backend.answerData("GET", "/api-run/message/list", "{\"total\":3,\"list\":["
                + "{\"id\":\"1\",\"title\":\"欢迎\",\"content\":\"欢迎加入\",\"type\":\"SYSTEM\",\"dateTime\":\"2020-01-01\"},"
                + "{\"id\":\"2\",\"title\":\"旧的\",\"content\":\"x\",\"delete\":true},"
                + "{\"id\":\"3\",\"title\":\"比赛\",\"content\":\"明天开跑\",\"type\":\"SYSTEM\"}]}");
        MessageListActivity screen = start(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("type", "SYSTEM"));
        // The "SYSTEM" type extra gives the title "系统消息" and is also sent as the category query
        // parameter.
        assertEquals("系统消息", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_title);
        assertEquals("比赛", title.getText().toString());
        assertEquals("SYSTEM", backend.lastRequestTo("/api-run/message/list").queryParameter("category"));
    }

    @Test
    public void anOrderNoticeOpensTheOrder() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/message/list", "{\"total\":1,\"list\":["
                + "{\"id\":\"1\",\"title\":\"订单\",\"content\":\"报名成功\",\"type\":\"0\",\"url\":\"linematch goods=88\"}]}");
        MessageListActivity screen = start(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class).putExtra("type", "SYSTEM"));
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        // The started intent is taken from the application, and only its target class and URL
        // extra are checked.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("URL").contains("orderId=88"));
    }
}
