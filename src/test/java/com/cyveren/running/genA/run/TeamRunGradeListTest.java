/*
 * Checks the team run grade list. The score endpoint's reply fills TeamRunGradeListActivity's
 * list, each row's title and rank come from its record, and clicking a row opens
 * TeamRunResultActivity with the team's TeamRoomInfo. The second test fills a first page of ten
 * records, scrolls to the end, and expects a pageNum 2 request whose one record is appended.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.TeamRunGradeListActivity;
import com.cyveren.running.activity.TeamRunResultActivity;
import com.cyveren.running.bean.TeamRoomInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TeamRunGradeListTest extends GenARunBase {

    @Test
    public void theGradeListShowsTheTeamRunsAndOpensOne() throws Exception {
        backend.answerData("GET", "/api-run/team/score", "{\"list\":[{\"teamId\":12,\"roomId\":88,\"onwer\":\"9\","
                + "\"nick\":\"老王\",\"createTime\":1700000000000,\"distance\":5000,\"duration\":1800,\"pace\":360,"
                + "\"rank\":2,\"finish\":1}]}");
        TeamRunGradeListActivity grades = start(TeamRunGradeListActivity.class, new Intent(app, TeamRunGradeListActivity.class));
        ListView list = grades.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        idle(100);
        // The first load asks for page 1.
        assertEquals("1", backend.lastRequestTo("/api-run/team/score").queryParameter("pageNum"));
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The title joins the nick with 5000 meters shown as 5KM.
        assertEquals("老王发起的 5KM隔空约跑", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());

        list.performItemClick(row, 0, 0);
        // The record's teamId 12 becomes the info's id, and roomId 88 carries over.
        TeamRoomInfo info = (TeamRoomInfo) started(grades, TeamRunResultActivity.class).getSerializableExtra("teamRoomInfo");
        assertEquals(12, info.getId());
        assertEquals(88, info.getRoomId());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        StringBuilder page = new StringBuilder();
        // Ten records, with a comma before each but the first, and with ids 1 to 10 and nicks 跑友1
        // to 跑友10.
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"teamId\":").append(i).append(",\"nick\":\"跑友").append(i)
                    .append("\",\"distance\":3000,\"rank\":1}");
        }
        backend.answerData("GET", "/api-run/team/score", "{\"list\":[" + page + "]}");
        TeamRunGradeListActivity grades = start(TeamRunGradeListActivity.class, new Intent(app, TeamRunGradeListActivity.class));
        ListView list = grades.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        // The reply is replaced before scrolling, so the second request gets the one-record page.
        backend.answerData("GET", "/api-run/team/score", "{\"list\":[{\"teamId\":11,\"nick\":\"小李\",\"distance\":10000,\"rank\":3}]}");
        // Selecting row 9, the last of ten, reaches the end of the list.
        list.setSelection(9);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        assertEquals("2", backend.lastRequestTo("/api-run/team/score").queryParameter("pageNum"));
        android.view.View row = list.getAdapter().getView(10, null, list);
        // Row 10 is the appended record, with 10000 meters shown as 10KM.
        assertEquals("小李发起的 10KM隔空约跑", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }
}
