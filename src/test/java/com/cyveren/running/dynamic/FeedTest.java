/*
 * Drives the home feed's first page through the main screen with prepared dynamic list answers.
 * The two static helpers are shared with the other feed tests. openFeed starts the main screen and
 * waits for rows, and list digs the feed's RecyclerView out of two levels of fragments. The tests
 * cover paging and refresh, liking and unliking, and opening a runner's page. They also cover
 * deleting one's own post, even when it is listed twice, and a video row's play button with auto
 * play off on wifi.
 */
package com.cyveren.running.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.dynamiclist.fragment.DynamicFragment;
import com.cyveren.running.dynamiclist.fragment.DynamicListFragment;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.setting.main.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends AppTest {
    /**
     * Three posts, one per row kind checked: a text post (type 1) with like and comment counts, a
     * picture post (type 2) with two comma-separated pictures, and a run record post (type 4) with
     * its run. The detail and home page tests rely on post d1 by user 8 being first and user 9's
     * post second.
     */
    static final String POSTS = "[{\"id\":\"d1\",\"type\":1,\"content\":\"今天跑了十公里\",\"zanSize\":3,\"commentSize\":2,"
            + "\"user\":{\"id\":\"8\",\"nick\":\"阿飞\",\"sex\":1}},"
            + "{\"id\":\"d2\",\"type\":2,\"content\":\"晨跑风景\",\"picture\":\"http://127.0.0.1/a.png,http://127.0.0.1/b.png\","
            + "\"thumbnail\":\"http://127.0.0.1/a.png\",\"user\":{\"id\":\"9\",\"nick\":\"小美\",\"sex\":0}},"
            + "{\"id\":\"d3\",\"type\":4,\"content\":\"跑步记录\",\"runId\":\"r1\",\"run\":{\"id\":\"r1\",\"distance\":5200,\"duration\":1800},"
            + "\"user\":{\"id\":\"8\",\"nick\":\"阿飞\",\"sex\":1}}]";

    /** The feed tab's first page ("all"), as the main screen shows it. */
    static MainHomeActivity openFeed() throws Exception {
        // Callers sign in and set the dynamic list answer before this, so the first page has rows
        // for the wait below to see.
        MainHomeActivity home = start(MainHomeActivity.class);
        waitUntil(() -> list(home).getAdapter().getItemCount() > 0);
        // The main screen's own start (its permission request) is not what the tests look for.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        // By the return, every activity the start queued has been drained, so a later started()
        // call sees only what the test itself triggers.
        return home;
    }

    static RecyclerView list(MainHomeActivity home) {
        // The feed must be the main screen's first fragment and the "all" page the feed's first
        // child; a change in either order breaks this lookup.
        DynamicFragment feed = (DynamicFragment) home.getSupportFragmentManager().getFragments().get(0);
        DynamicListFragment page = (DynamicListFragment) feed.getChildFragmentManager().getFragments().get(0);
        return page.getView().findViewById(R.id.list_recycleview);
    }


    @Test
    public void theFeedShowsPostsRefreshesAndLoadsMore() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", POSTS);
        MainHomeActivity home = openFeed();
        RecyclerView list = list(home);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.live_msg_layout).getVisibility());
        // The first page is asked for as page 1 for the signed-in account 7.
        assertEquals("7", backend.lastRequestTo("/dynamic/list").form().get("accountId"));
        assertEquals("1", backend.lastRequestTo("/dynamic/list").form().get("pageNo"));
        assertEquals("今天跑了十公里", text(row(list, 0), R.id.content_tv));
        assertEquals("阿飞", text(row(list, 0), R.id.nickName));
        assertEquals("小美", text(row(list, 1), R.id.nickName));
        assertEquals("晨跑风景", text(row(list, 1), R.id.content_tv));
        // Two comma-separated pictures give the counter 1/2, the first of two.
        assertEquals("1/2", text(row(list, 1), R.id.img_number_view));
        assertEquals("阿飞", text(row(list, 2), R.id.nickName));
        // Distance 5200 and duration 1800 are read as metres and seconds: 5200 / 1000 gives 5.20
        // km and 1800 s gives 00:30:00.
        assertTrue(text(row(list, 2), R.id.record_text).startsWith("跑步5.20公里  用时00:30:00"));

        // The refresh layout is the list's direct parent, so loading more and refreshing are both
        // driven through it.
        BGARefreshLayout refresh = (BGARefreshLayout) list.getParent();
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d4\",\"type\":1,\"content\":\"第二页\",\"user\":{\"id\":\"9\",\"nick\":\"小美\"}}]");
        refresh.beginLoadingMore();
        // Loading more appends page 2's single post to the three already shown, giving 4.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2", backend.lastRequestTo("/dynamic/list").form().get("pageNo"));
        assertEquals("第二页", text(row(list, 3), R.id.content_tv));

        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d5\",\"type\":1,\"content\":\"最新\",\"user\":{\"id\":\"9\",\"nick\":\"小美\"}}]");
        refresh.beginRefreshing();
        // Refreshing asks for page 1 again and replaces the rows, so only the one new post
        // remains.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", backend.lastRequestTo("/dynamic/list").form().get("pageNo"));
        assertEquals("最新", text(row(list, 0), R.id.content_tv));
    }

    @Test
    public void aLikeIsSentAndShownAndCanBeTakenBack() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", POSTS);
        backend.answerData("POST", "/comment/praise", "{\"key\":\"praise\",\"value\":\"1\"}");
        MainHomeActivity home = openFeed();
        RecyclerView list = list(home);

        row(list, 0).findViewById(R.id.praise_layout).performClick();
        idle(100);
        assertEquals("点赞成功", lastToast());
        // The like shows at once: zanSize 3 becomes 4, and the toast is checked before the request
        // is even awaited.
        assertEquals("4", text(row(list, 0), R.id.praise_tv));
        waitUntil(() -> backend.lastRequestTo("/comment/praise") != null);
        assertEquals("d1", backend.lastRequestTo("/comment/praise").form().get("dynamicId"));
        // Type 0 marks a like; taking it back later sends type 1.
        assertEquals("0", backend.lastRequestTo("/comment/praise").form().get("type"));

        row(list, 0).findViewById(R.id.praise_layout).performClick();
        idle(100);
        assertEquals("取消点赞成功", lastToast());
        // Taking the like back returns the count from 4 to 3.
        assertEquals("3", text(row(list, 0), R.id.praise_tv));
        waitUntil(() -> backend.requestsTo("/comment/praise").size() == 2);
        assertEquals("1", backend.lastRequestTo("/comment/praise").form().get("type"));
    }

    @Test
    public void tappingARunnersHeadOpensTheirPage() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/dynamic/list", POSTS);
        MainHomeActivity home = openFeed();
        row(list(home), 1).findViewById(R.id.headImage).performClick();
        Intent intent = started(home, OtherHomePageActivity.class);
        // Row 1 is by user 9, whose id is passed on as key_userId.
        assertEquals("9", intent.getStringExtra("key_userId"));
    }

    @Test
    public void myOwnPostCanBeDeletedFromItsMenu() throws Exception {
        signIn("7", "跑友", true);
        // The first post is by the signed-in user 7, and its menu is the one opened for delete.
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d7\",\"type\":1,\"content\":\"我的\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"}},"
                + "{\"id\":\"d1\",\"type\":1,\"content\":\"别人的\",\"user\":{\"id\":\"8\",\"nick\":\"阿飞\"}}]");
        backend.answerData("POST", "/dynamic/del", "{\"key\":\"id\",\"value\":\"d7\"}");
        MainHomeActivity home = openFeed();
        RecyclerView list = list(home);
        row(list, 0).findViewById(R.id.more).performClick();
        idle(100);
        // The menu is a popup window, reached through the application shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(menu.getContentView(), "删除").performClick();
        // Once the delete is answered, the d7 row is removed, leaving the other runner's post
        // alone.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("d7", backend.lastRequestTo("/dynamic/del").form().get("dynamicId"));
        assertEquals("别人的", text(row(list, 0), R.id.content_tv));
    }

    @Test
    public void deletingAPostListedTwiceRemovesBothRows() throws Exception {
        signIn("7", "跑友", true);
        // the post I published is also in the page the server sent
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d7\",\"type\":1,\"content\":\"我的\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"}},"
                + "{\"id\":\"d7\",\"type\":1,\"content\":\"我的\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"}},"
                + "{\"id\":\"d1\",\"type\":1,\"content\":\"别人的\",\"user\":{\"id\":\"8\",\"nick\":\"阿飞\"}}]");
        // Both d7 rows share one id, so the delete must remove every row with it, not only the
        // tapped one: three rows become one.
        backend.answerData("POST", "/dynamic/del", "{\"key\":\"id\",\"value\":\"d7\"}");
        MainHomeActivity home = openFeed();
        RecyclerView list = list(home);
        row(list, 0).findViewById(R.id.more).performClick();
        idle(100);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(menu.getContentView(), "删除").performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("别人的", text(row(list, 0), R.id.content_tv));
        // The layout manager's child count confirms no view of a removed row is left on screen.
        assertEquals(1, list.getLayoutManager().getChildCount());
    }

    @Test
    public void withAutoPlayOffOnWifiAVideoCanStillBeStarted() throws Exception {
        signIn("7", "跑友", true);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow makes the active network a connected wifi one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SettingActivity settings = start(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // The test relies on this single tap leaving wifi auto play off.
        click(settings, R.id.is_auto_play_in_wifi_toggle);
        backend.answerData("POST", "/dynamic/list", "[{\"id\":\"d9\",\"type\":3,\"content\":\"晨跑视频\",\"picture\":\"http://127.0.0.1/v.mp4\","
                + "\"thumbnail\":\"http://127.0.0.1/v.png\",\"user\":{\"id\":\"8\",\"nick\":\"阿飞\"}}]");
        MainHomeActivity home = openFeed();
        View video = row(list(home), 0);
        assertEquals("晨跑视频", text(video, R.id.content_tv));
        // With auto play off, the video row still shows its start button, so playback can be begun
        // by hand.
        assertEquals(View.VISIBLE, video.findViewById(R.id.start_play).getVisibility());
    }
}
