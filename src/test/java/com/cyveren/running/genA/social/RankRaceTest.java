/*
 * Walks through creating a qualifying race. The screen loads setup options and refuses to submit
 * until a distance and a start time are chosen. It then posts the race and opens the success
 * screen with the returned id.
 */
package com.cyveren.running.genA.social;

import com.cyveren.running.R;
import com.cyveren.running.activity.CreateRankRaceActivity;
import com.cyveren.running.activity.CreateSuccessActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RankRaceTest extends SocialBase {

    @Test
    public void aRankRaceIsCheckedThenCreated() throws Exception {
        signInA("7", "小跑");
        long day = 24L * 3600 * 1000;
        // start is two days ahead, and the setup reply offers dates from start to three days
        // later, so pick(0) on the date selects start's day.
        long start = System.currentTimeMillis() + 2 * day;
        backend.answerData("GET", "/api-run/qualifying/setup", "{\"startDate\":" + start + ",\"endDate\":" + (start + 3 * day)
                + ",\"distance\":[{\"label\":\"5KM\",\"value\":5,\"condition\":30},{\"label\":\"10KM\",\"value\":10,\"condition\":60}],"
                + "\"limit\":{\"longest\":180,\"shortest\":30}}");
        backend.answerData("POST", "/api-run/qualifying/add", "{\"id\":31}");
        CreateRankRaceActivity screen = start(CreateRankRaceActivity.class);
        waitUntil(() -> backend.lastRequestTo("/api-run/qualifying/setup") != null);
        idle(500);

        type(screen, R.id.et_title, "周末五公里");
        tap(screen, R.id.btn_sure);
        // A title alone is not enough; the distance is checked first.
        assertEquals("请先选择比赛里程!", lastToast());
        tap(screen, R.id.tv_distance);
        pick(0);
        tap(screen, R.id.tv_date);
        pick(0);
        tap(screen, R.id.btn_sure);
        assertEquals("请先选择开跑时间!", lastToast());
        tap(screen, R.id.tv_time);
        // pick(15) on the time list is expected to give 7:30, and pick(1) on the completion list a
        // duration of 60.
        pick(15);
        tap(screen, R.id.tv_time_complete);
        pick(1);
        // Choosing options sends nothing; only submit posts the race.
        assertNull(backend.lastRequestTo("/api-run/qualifying/add"));

        tap(screen, R.id.btn_sure);
        waitUntil(() -> backend.lastRequestTo("/api-run/qualifying/add") != null);
        Map<String, String> sent = backend.lastRequestTo("/api-run/qualifying/add").form();
        assertEquals("周末五公里", sent.get("title"));
        // The 5KM option's value 5 is sent as "5.0".
        assertEquals("5.0", sent.get("distance"));
        assertEquals("60", sent.get("duration"));
        // The expected day is start formatted as yyyy-MM-dd, followed by the chosen time.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(start);
        assertEquals(date + " 7:30", sent.get("startTime"));
        // The id 31 from the add reply is passed to the success screen as its "id" extra.
        assertEquals(31, started(screen, CreateSuccessActivity.class).getIntExtra("id", 0));
        assertEquals("发起比赛成功!", lastToast());
    }
}
