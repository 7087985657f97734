/*
 * Tests for qualifying race screens: the detail of a race in progress with its live ranking, and
 * the points ranking list. Both tests script the endpoints, wait for the adapter to hold two rows,
 * and check the ids sent as query parameters. They then read titles and row labels.
 */
package com.cyveren.running.genA.social;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.RankAllActivity;
import com.cyveren.running.activity.RankRaceInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class RankRaceInfoTest extends SocialBase {

    @Test
    public void aRunningRankRaceShowsItsLiveRanking() throws Exception {
        signInA("7", "小跑");
        // The start is ten minutes before now (600000 ms) and the end an hour after (3600000 ms),
        // with currentTime now, so the race is running when shown.
        long now = System.currentTimeMillis();
        backend.answerData("GET", "/api-run/qualifying/detail", "{\"id\":31,\"title\":\"周末五公里\",\"accountId\":\"7\","
                + "\"distance\":5,\"startTime\":" + (now - 600000) + ",\"endTime\":" + (now + 3600000) + ",\"currentTime\":" + now
                + ",\"matchStatus\":\"进行中\",\"integral\":10,\"totalIntegral\":100,\"userNum\":2,\"join\":false}");
        backend.answerData("GET", "/api-run/qualifying/user/rank", "{\"total\":2,\"list\":["
                + "{\"accountId\":\"8\",\"nickName\":\"阿飞\",\"rank\":1,\"distance\":5000,\"duration\":1500,\"status\":0,\"finish\":true},"
                + "{\"accountId\":\"9\",\"nickName\":\"小林\",\"rank\":2,\"distance\":2000,\"duration\":700,\"status\":0,\"finish\":false}]}");
        RankRaceInfoActivity screen = start(RankRaceInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankRaceInfoActivity.class).putExtra("id", 31));
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("31", backend.lastRequestTo("/api-run/qualifying/detail").queryParameter("id"));
        assertEquals("31", backend.lastRequestTo("/api-run/qualifying/user/rank").queryParameter("qualifyingId"));
        assertEquals("周末五公里", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // The header embeds userNum, which is 2 here.
        assertEquals("实时排名(总人数：2)", ((TextView) screen.findViewById(R.id.tv_list_title)).getText().toString());
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("阿飞", ((TextView) first.findViewById(R.id.tv_nick)).getText().toString());
        // A finished runner's tv_dis shows the duration, so 1500 s appears as 00:25:00 and not as
        // a distance.
        assertEquals("00:25:00", ((TextView) first.findViewById(R.id.tv_dis)).getText().toString());
        android.view.View second = list.getAdapter().getView(1, null, list);
        // An unfinished runner shows the distance instead, so 2000 meters appears as 2.00KM.
        assertEquals("2.00KM", ((TextView) second.findViewById(R.id.tv_dis)).getText().toString());
    }

    @Test
    public void thePointsRankingListsItsRunners() throws Exception {
        signInA("7", "小跑");
        backend.answerData("GET", "/api-run/qualifying/integral/list", "{\"total\":2,\"list\":["
                + "{\"accountId\":\"8\",\"nickName\":\"阿飞\",\"integral\":320},{\"accountId\":\"9\",\"nickName\":\"小林\",\"integral\":150}]}");
        RankAllActivity screen = start(RankAllActivity.class);
        idle(100);
        ListView list = screen.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The points list first asks for type 1, page 1.
        assertEquals("1", backend.lastRequestTo("/api-run/qualifying/integral/list").queryParameter("type"));
        assertEquals("1", backend.lastRequestTo("/api-run/qualifying/integral/list").queryParameter("pageNum"));
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("小林", ((TextView) second.findViewById(R.id.tv_nick)).getText().toString());
        // integral 150 is shown as it arrives.
        assertEquals("150", ((TextView) second.findViewById(R.id.tv_jifen)).getText().toString());
    }
}
