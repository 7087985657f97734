/*
 * Robolectric tests of the run record list opened from the profile tab. They cover runs loaded
 * page by page from "/run/list", how a row shows a run, opening a run's record, and the no-record
 * tip, both for an empty history and after a refresh that brings runs. list() measures and lays
 * out the RecyclerView at 1080×1920 on each call, so its rows exist to be found and read.
 */
package com.cyveren.running.runrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.runrecord.activity.RunRecordActivity;
import com.cyveren.running.runrecord.activity.RunRecordListActivity;
import com.cyveren.running.runrecord.entity.RecordListItem;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class RunRecordListTest extends AppTest {

    /** The intent the profile tab (MineFragment, "run_record") builds. */
    private static Intent fromProfile(String userId) {
        // The user id goes under "data"; the list's requests then send it as "accountId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RunRecordListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", userId);
        bundle.putString("key_imgpath", "http://127.0.0.1/me.png");
        intent.putExtras(bundle);
        return intent;
    }

    private static String record(String id, long time, int distance, int duration, int pace) {
        // Each run is a list entry with status 0, which is the status that RunAppealTest changes
        // to 1 to mark a run abnormal.
        return "{\"id\":\"" + id + "\",\"time\":" + time + ",\"distance\":" + distance + ",\"duration\":" + duration
                + ",\"pace\":" + pace + ",\"status\":0}";
    }

    private static RecyclerView list(RunRecordListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.club_list_rc);
        // A RecyclerView creates no rows until it is laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheRunsFromTheServerLoadsMoreAndOpensOne() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/run/list/routeSum", "{\"distance\":15000,\"duration\":5400,\"kcal\":900}");
        backend.answerData("POST", "/run/list", "["
                + record("r1", 1700000000000L, 10500, 3600, 342) + ","
                + record("r2", 1699000000000L, 4500, 1800, 400) + "]");
        RunRecordListActivity screen = start(RunRecordListActivity.class, fromProfile("7"));
        // Two runs give a count of 3, with the first run at position 1, so the adapter holds one
        // item ahead of the runs.
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 3);
        assertEquals("7", backend.lastRequestTo("/run/list").form().get("accountId"));
        // The first load asks for page 1.
        assertEquals("1", backend.lastRequestTo("/run/list").form().get("pageNo"));

        RecyclerView list = list(screen);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        // Run r1's distance of 10500 shows as 10.50, its 3600 s as 01:00:00, and its pace of 342 s
        // as 5'42".
        assertEquals("10.50", ((TextView) first.findViewById(R.id.distance_item)).getText().toString());
        assertEquals("01:00:00", ((TextView) first.findViewById(R.id.time_item)).getText().toString());
        assertEquals("5'42\"", ((TextView) first.findViewById(R.id.pace_item)).getText().toString());

        // Scrolling to the end asks for the next page, whose runs are appended.
        backend.answerData("POST", "/run/list", "[" + record("r3", 1690000000000L, 3000, 1200, 400) + "]");
        // Scrolling 5000 px overshoots the two laid-out rows and reaches the end of the list,
        // which asks for page 2.
        list.smoothScrollBy(0, 5000);
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 4);
        assertEquals("2", backend.lastRequestTo("/run/list").form().get("pageNo"));

        // Tapping a run opens its record.
        list(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_content_layout).performClick();
        Intent open = started(screen, RunRecordActivity.class);
        assertEquals("r1", open.getStringExtra("data"));
        assertEquals("r1", ((RecordListItem) open.getSerializableExtra("model")).getId());
        // The record screen gets the list owner's id under KEY_USER_ID, which RunRecordDetailTest
        // uses to decide whether sharing is shown.
        assertEquals("7", open.getStringExtra(RunRecordActivity.KEY_USER_ID));
    }

    @Test
    public void anEmptyHistoryShowsTheNoRecordTip() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/run/list", "[]");
        RunRecordListActivity screen = start(RunRecordListActivity.class, fromProfile("7"));
        waitUntil(() -> screen.findViewById(R.id.norecord_tips).getVisibility() == View.VISIBLE);
        // Even with no runs, the adapter still holds its one leading item.
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertNotEquals(null, backend.lastRequestTo("/run/list"));
    }

    @Test
    public void refreshingAnEmptyHistoryWithRunsHidesTheNoRecordTip() throws Exception {
        signIn("7", "跑友", true);
        backend.answerData("POST", "/run/list", "[]");
        RunRecordListActivity screen = start(RunRecordListActivity.class, fromProfile("7"));
        waitUntil(() -> screen.findViewById(R.id.norecord_tips).getVisibility() == View.VISIBLE);

        // The first run has been uploaded since; pulling down lists it.
        backend.answerData("POST", "/run/list", "[" + record("r1", 1700000000000L, 10500, 3600, 342) + "]");
        ((BGARefreshLayout) screen.findViewById(R.id.refresh_layout)).beginRefreshing();
        // One run plus the leading item gives a count of 2, and the tip is hidden again.
        waitUntil(() -> list(screen).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.norecord_tips).getVisibility());
    }
}
