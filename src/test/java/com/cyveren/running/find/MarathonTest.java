/*
 * Follows the find tab's marathon entry to the list of events, and from the first row to that
 * event's detail screen. The list and detail answers are queued first. The test then checks that
 * each screen posted the signed-in account or the chosen event id and shows what came back.
 */
package com.cyveren.running.find;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonDetailActivity;
import com.cyveren.running.find.marathonline.marathonlist.activity.MarathonListActivity;
import com.cyveren.running.home.activity.MainHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MarathonTest extends AppTest {

    @Test
    public void theFindTabOpensTheMarathonListAndAnEventsDetail() throws Exception {
        signIn("7", "跑友", true);
        // Two events: m1 with status 1 and m2 with status 0 and a future startDate; the list must
        // show both rows.
        backend.answerData("POST", "/marathon/event/list", "[{\"id\":\"m1\",\"name\":\"春季线上马拉松\",\"status\":1,\"already\":0},"
                + "{\"id\":\"m2\",\"name\":\"秋季线上马拉松\",\"status\":0,\"already\":0,\"startDate\":\"2099-01-01 00:00:00\"}]");
        backend.answerData("POST", "/marathon/event/get", "{\"id\":\"m1\",\"name\":\"春季线上马拉松\",\"status\":1,\"already\":0,"
                + "\"matchStartDate\":\"2099-03-01 08:00:00\",\"matchEndDate\":\"2099-03-10 08:00:00\",\"endDate\":\"2099-02-20 00:00:00\"}");

        Intent findTab = new Intent(RuntimeEnvironment.getApplication(), MainHomeActivity.class).putExtra("index", 1);
        MainHomeActivity home = start(MainHomeActivity.class, findTab);
        click(home, R.id.marathon_line);
        MarathonListActivity list = start(MarathonListActivity.class, started(home, MarathonListActivity.class));

        final ListView rows = list.findViewById(R.id.list_view);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("7", backend.lastRequestTo("/marathon/event/list").form().get("accountId"));
        // Clicking position 0 must start the detail screen with the first event's id m1 in its
        // data extra.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent detailIntent = started(list, MarathonDetailActivity.class);
        assertEquals("m1", detailIntent.getStringExtra("data"));

        final MarathonDetailActivity detail = start(MarathonDetailActivity.class, detailIntent);
        waitUntil(() -> "春季线上马拉松".contentEquals(((TextView) detail.findViewById(R.id.event_name)).getText()));
        assertEquals("m1", backend.lastRequestTo("/marathon/event/get").form().get("eventId"));
        // The event answer has its endDate far in the future, and the enrol button must be enabled
        // for it.
        assertTrue(((Button) detail.findViewById(R.id.enroll_btn)).isEnabled());
    }
}
