/*
 * Tests for the pages of the live race screen, each reached through its tab strip. openRace signs
 * in, scripts the event and runner answers, starts the screen and waits for the runner request.
 * tab taps the tab at a position and returns the list inside the fragment at that same index, so
 * tab order and fragment order must match. Position 1 is the comment room, 2 the ranking and 3 the
 * group's posts. The tests check rows built from the answers and the requests sent by praising,
 * commenting and paging.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.runonlive.main.activity.RunOnliveActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A race followed live: its ranking tab, its posts tab and the comments of its room. */
public class RunOnliveTabsTest extends AppTest {

    @Test
    public void theRankingTabRanksTheRunnersFromTheServerAndTakesAPraise() throws Exception {
        RunOnliveActivity race = openRace("");
        // Position 2 is the ranking page.
        RecyclerView ranks = tab(race, 2);
        // Three runners give four rows. Row 0 is a head showing the leader's name plus the cover
        // text, and the viewer's own rank. The viewer has server rank 2, which is shown as 3,
        // one-based. Rows 1 onwards list the runners in rank order.
        waitUntil(() -> ranks.getAdapter().getItemCount() == 4);
        assertEquals("甲" + race.getString(R.string.cover), text(row(ranks, 0), R.id.top_user_name));
        assertEquals("3", text(row(ranks, 0), R.id.self_rank_number));
        assertEquals("甲", text(row(ranks, 1), R.id.name_me));
        assertEquals("乙", text(row(ranks, 2), R.id.name_me));
        // A distance of 11000 metres is shown in kilometres with two decimals: 11.00km.
        assertEquals("11.00km", text(row(ranks, 2), R.id.kms_view));

        // Praising 乙 reaches the server once the animation has run.
        row(ranks, 2).findViewById(R.id.praise_view).performClick();
        // The praise request is sent only after the animation ends, so the test polls for it
        // rather than checking right away.
        waitUntil(() -> backend.lastRequestTo("/live/rank/praise") != null);
        assertEquals("ev1", backend.lastRequestTo("/live/rank/praise").form().get("eventId"));
        // praiseId is the runner's accountId, 22, not the row id 2.
        assertEquals("22", backend.lastRequestTo("/live/rank/praise").form().get("praiseId"));
        assertEquals("7", backend.lastRequestTo("/live/rank/praise").form().get("accountId"));
        // The shown count rises by one from the server's 3 without a reload.
        assertEquals("4", text(row(ranks, 2), R.id.praise_number));
    }

    @Test
    public void thePostsTabShowsTheRaceGroupsPosts() throws Exception {
        // The posts answer is registered before the race opens; openRace then adds a groupId to
        // the event answer through moreInfo.
        backend.answerData("POST", "/group/dynamic", "[{\"id\":\"d1\",\"type\":1,\"content\":\"终点见\",\"user\":{\"id\":\"21\",\"nick\":\"甲\"}}]");
        RunOnliveActivity race = openRace(",\"groupId\":\"g1\"");
        RecyclerView posts = tab(race, 3);
        // The test waits for both a row and the request, then checks that the group id from the
        // event answer was sent.
        waitUntil(() -> posts.getAdapter().getItemCount() >= 1 && backend.lastRequestTo("/group/dynamic") != null);
        assertEquals("g1", backend.lastRequestTo("/group/dynamic").form().get("groupId"));
        assertEquals("终点见", text(row(posts, 0), R.id.content_tv));
    }

    @Test
    public void theRoomShowsItsCommentsAndSendsANewOne() throws Exception {
        backend.answerData("POST", "/live/comment/list", "[{\"id\":\"c1\",\"accountId\":\"21\",\"nick\":\"甲\",\"content\":\"加油\","
                + "\"createDate\":\"2024-05-01 08:00:00\"}]");
        RunOnliveActivity race = openRace("");
        RecyclerView comments = tab(race, 1);
        // The room's list holds one item more than the comments, so the single server comment sits
        // at position 1.
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("加油", text(row(comments, 1), R.id.content_tv));
        assertEquals("ev1", backend.lastRequestTo("/live/comment/list").form().get("eventId"));

        backend.answerData("POST", "/live/comment", "{\"key\":\"id\",\"value\":\"c2\"}");
        // The room fragment is the second fragment of the activity, matching its tab position.
        Fragment room = race.getSupportFragmentManager().getFragments().get(1);
        room.getView().findViewById(R.id.to_comment_float).performClick();
        idle(100);
        // The input dialog lives in the room's child fragment manager under the tag used here; it
        // is null if the float button did not open it.
        DialogFragment input = (DialogFragment) room.getChildFragmentManager().findFragmentByTag("show input");
        // An empty comment is refused without a request.
        input.getDialog().findViewById(R.id.send_btn).performClick();
        assertEquals("评论内容不能为空", lastToast());
        ((TextView) input.getDialog().findViewById(R.id.input_edit)).setText("冲啊");
        input.getDialog().findViewById(R.id.send_btn).performClick();
        // The sent comment is inserted at position 1, above the earlier one. It is shown with the
        // signed-in nick, and its text reaches the server together with the event and account.
        waitUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("冲啊", backend.lastRequestTo("/live/comment").form().get("content"));
        assertEquals("ev1", backend.lastRequestTo("/live/comment").form().get("eventId"));
        assertEquals("7", backend.lastRequestTo("/live/comment").form().get("accountId"));
        assertEquals("冲啊", text(row(comments, 1), R.id.content_tv));
        assertEquals("看客", text(row(comments, 1), R.id.nickName));
    }

    @Test
    public void anEmptyPageOfTheRoomsCommentsIsAskedForAgain() throws Exception {
        backend.answerData("POST", "/live/comment/list", "[{\"id\":\"c1\",\"accountId\":\"21\",\"nick\":\"甲\",\"content\":\"加油\","
                + "\"createDate\":\"2024-05-01 08:00:00\"}]");
        RunOnliveActivity race = openRace("");
        View room = race.getSupportFragmentManager().getFragments().get(1).getView();
        // The list and refresh layout are taken straight from the room's view, so paging can be
        // driven without tab.
        RecyclerView comments = room.findViewById(R.id.list_recycleview);
        BGARefreshLayout refresh = room.findViewById(R.id.refresh_layout);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        // reaching the page refreshes it
        tab(race, 1);
        waitUntil(() -> !refresh.isRefreshing());

        // The next page is scripted as empty.
        backend.answerData("POST", "/live/comment/list", "[]");
        refresh.beginLoadingMore();
        waitUntil(() -> !refresh.isLoadingMore());
        // The first load-more asks for page 2.
        assertEquals("2", backend.lastRequestTo("/live/comment/list").form().get("pageNo"));
        // After an empty page, a second load-more asks for page 2 again, so the page number only
        // advances when a page brings rows.
        refresh.beginLoadingMore();
        waitUntil(() -> !refresh.isLoadingMore());
        assertEquals("2", backend.lastRequestTo("/live/comment/list").form().get("pageNo"));
    }

    /** Opens the race the way the live race list does, with three runners from the server (the viewer third). */
    private RunOnliveActivity openRace(String moreInfo) throws Exception {
        VideoLiveTest.signInWithIm("7", "看客");
        // moreInfo is spliced in before the closing brace, so it must be empty or begin with a
        // comma.
        backend.answerData("POST", "/live/eventInfo", "{\"id\":\"ev1\",\"name\":\"城市马拉松\",\"liveFlag\":2,\"offset\":0,"
                + "\"matchStartDate\":\"2024-05-01 07:00:00\",\"entrys\":[{\"id\":\"en1\",\"name\":\"全程\"}]" + moreInfo + "}");
        // Three runners are listed. The one with accountId 7 matches the signed-in account, so it
        // is the viewer, third by rank.
        backend.answerData("POST", "/live/detailInfo", "{\"number\":5,\"users\":["
                + "{\"id\":\"1\",\"accountId\":\"21\",\"nick\":\"甲\",\"rank\":0,\"distance\":12000,\"praiseNum\":2,\"latitude\":31.20,\"longitude\":121.40},"
                + "{\"id\":\"2\",\"accountId\":\"22\",\"nick\":\"乙\",\"rank\":1,\"distance\":11000,\"praiseNum\":3,\"latitude\":31.21,\"longitude\":121.41},"
                + "{\"id\":\"3\",\"accountId\":\"7\",\"nick\":\"看客\",\"rank\":2,\"distance\":9000,\"latitude\":31.22,\"longitude\":121.42}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunOnliveActivity.class)
                .putExtra(RunOnliveActivity.KEY_EVENTID, "ev1");
        // The server may answer before the first frame lays the pages out.
        RunOnliveActivity race = start(RunOnliveActivity.class, intent);
        // The test first waits for the runner request, then idles so its answer can reach the
        // pages.
        waitUntil(() -> backend.lastRequestTo("/live/detailInfo") != null);
        idle(500);
        return race;
    }

    /** Taps the race's tab at the given position and gives the list of the page it shows. */
    private static RecyclerView tab(RunOnliveActivity race, int position) {
        // The tabs are the children of container_layout in on-screen order, so a position indexes
        // both tabs and fragments.
        ViewGroup tabs = race.findViewById(R.id.container_layout);
        tabs.getChildAt(position).performClick();
        idle(500);
        // This assumes the fragment manager lists the pages in tab order; a different order would
        // return the wrong page's list.
        Fragment page = race.getSupportFragmentManager().getFragments().get(position);
        return page.getView().findViewById(R.id.list_recycleview);
    }
}
