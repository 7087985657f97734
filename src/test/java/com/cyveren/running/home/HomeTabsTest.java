/*
 * Robolectric tests of the main screen's four tabs, pager indexes 0 to 3. They cover the feed list
 * built from /dynamic/list, the find tab's scan entry, the run type cards and the mine tab's
 * profile and run sums. They also check the badges shown when an IM message arrives after a tab's
 * view was rebuilt. Tab views are reached through the pager adapter, which returns the fragment
 * for an index, and their texts are read by id.
 */
package com.cyveren.running.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.common.activity.ScanQRCodeActivity;
import com.cyveren.running.find.VideoLiveTest;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.stubs.BackendStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each tab of the main screen shows its first screen. */
public class HomeTabsTest extends AppTest {

    /** The view of the tab at index, once built. */
    private static View tab(MainHomeActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.home_pager);
        // getView is null until the fragment has created its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** Destroys the view of the tab at index and builds it again, as a pager does with a page it keeps. */
    private static void rebuildTab(MainHomeActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.home_pager);
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        // Detaching and then attaching, each committed now, destroys the tab's view and creates a
        // new one while keeping the same fragment instance. The tests use this to check that the
        // rebuilt view, not the old one, reacts to later messages.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
    }

    /** A message of the app's own kind as its bytes arrive over the IM. */
    private static void receive(io.rong.imlib.model.MessageContent content) {
        // receiveMessage must report true; the message comes from the sender system in a private
        // conversation.
        assertTrue(RongIMClient.getInstance().receiveMessage(Message.obtain("system", Conversation.ConversationType.PRIVATE, content)));
    }

    @Test
    public void theFeedTabListsTheDynamicsTheServerGives() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d1\",\"type\":1,\"content\":\"今天跑了十公里\","
                + "\"time\":\"2024-05-01 08:00:00\",\"user\":{\"id\":\"8\",\"nick\":\"阿飞\",\"sex\":1,\"age\":\"1990-01-01 00:00:00\"}}]");
        MainHomeActivity home = start(MainHomeActivity.class);
        waitUntil(() -> backend.lastRequestTo("/dynamic/list") != null);
        BackendStandIn.Received sent = backend.lastRequestTo("/dynamic/list");
        assertEquals("7", sent.form().get("accountId"));
        // The first load asks for page 1 on behalf of the signed-in account 7.
        assertEquals("1", sent.form().get("pageNo"));

        RecyclerView list = tab(home, 0).findViewById(R.id.list_recycleview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Waiting for a laid-out child as well as an item count lets the row's texts be read
        // through getChildAt(0).
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("今天跑了十公里", text(row, R.id.content_tv));
        assertEquals("阿飞", text(row, R.id.nickName));
    }

    @Test
    public void theFindTabOffersItsEntries() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = start(MainHomeActivity.class);
        click(home, R.id.tab_find);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem());
        tab(home, 1).findViewById(R.id.scan_code).performClick();
        started(home, ScanQRCodeActivity.class);
    }

    @Test
    public void theRunTabShowsTheRunTypeCards() throws Exception {
        signIn("7", "跑友", true);
        MainHomeActivity home = start(MainHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 2));
        idle(500);
        View run = tab(home, 2);
        ViewPager cards = run.findViewById(R.id.view_pager);
        assertEquals(2, cards.getAdapter().getCount());
        Set<String> titles = new HashSet<>();
        // Titles go into a set, so the check holds whatever order the pager built its children in.
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(text(cards.getChildAt(i), R.id.title));
        }
        assertEquals(new HashSet<>(Arrays.asList("FREE RUN", "5.0km")), titles);
        assertEquals(0, cards.getCurrentItem());
        // The first selector is activated along with card 0; clicking the second one below must
        // move both the pager and the activated state.
        assertTrue(run.findViewById(R.id.first_item).isActivated());

        run.findViewById(R.id.second_item).performClick();
        assertEquals(1, cards.getCurrentItem());
        assertTrue(run.findViewById(R.id.second_item).isActivated());
        assertTrue(!run.findViewById(R.id.first_item).isActivated());
    }

    @Test
    public void theMineTabShowsTheUserAndRunSumsFromTheServer() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"7\",\"nick\":\"长跑者\",\"runningcode\":10086,"
                + "\"signature\":\"每天五公里\",\"lv\":3,\"sex\":1,\"age\":\"1990-01-01 00:00:00\"}");
        // The sums arrive as distance 12500 and duration 5400, and the screen must show 12.5
        // (12500 / 1000) and 1.5 (5400 / 3600).
        backend.answerData("POST", "/run/list/routeSum", "{\"distance\":12500,\"duration\":5400}");
        MainHomeActivity home = start(MainHomeActivity.class);
        click(home, R.id.tab_mine);
        waitUntil(() -> "长跑者".equals(text(tab(home, 3), R.id.user_name)));
        // The runningcode 10086 is shown after an ID prefix.
        assertEquals("ID 10086", text(tab(home, 3), R.id.paopao_number));
        assertEquals("每天五公里", text(tab(home, 3), R.id.signature_label));
        assertEquals("7", backend.lastRequestTo("/basic/user/getUser").form().get("accountId"));

        waitUntil(() -> "12.5".equals(text(tab(home, 3), R.id.kms_sum)));
        assertEquals("1.5", text(tab(home, 3), R.id.hours_sum));
    }

    @Test
    public void theFeedTabShowsANoticeThatArrivesAfterItsViewIsBuiltAgain() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        MainHomeActivity home = start(MainHomeActivity.class);
        // The view is rebuilt before the message arrives, so the badge has to reach the new view
        // rather than the destroyed one.
        rebuildTab(home, 0);
        // The content field holds a second JSON object as an escaped string, carrying uid 8, a
        // name and type 1.
        String notice = "{\"content\":\"{\\\"uid\\\":\\\"8\\\",\\\"name\\\":\\\"阿飞\\\",\\\"type\\\":1}\"}";
        receive(new PPMessage(notice.getBytes(StandardCharsets.UTF_8)));
        waitUntil(() -> tab(home, 0).findViewById(R.id.msg_layout).getVisibility() == View.VISIBLE);
        // One notice gives a count of 1.
        assertEquals("1", text(tab(home, 0), R.id.msg_num));
    }

    @Test
    public void theFindTabFlagsAnEventThatArrivesAfterItsViewIsBuiltAgain() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        MainHomeActivity home = start(MainHomeActivity.class);
        rebuildTab(home, 1);
        String event = "{\"content\":\"{\\\"eventId\\\":\\\"ev1\\\",\\\"eventName\\\":\\\"城市马拉松\\\"}\"}";
        // The event payload nests its object the same way, with an event id and a name.
        receive(new PPEventMessage(event.getBytes(StandardCharsets.UTF_8)));
        waitUntil(() -> tab(home, 1).findViewById(R.id.new_flag).getVisibility() == View.VISIBLE);
    }
}
