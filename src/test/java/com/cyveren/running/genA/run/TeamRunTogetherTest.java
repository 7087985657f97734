/*
 * Follows one team run from the owner's start button to the result. The room screen posts go and
 * opens TeamRunningActivity, and the running screen's data fragment shows distance and the team's
 * clock. Standings arrive as a chat room message, and once the team's end time passes, the run
 * uploads and opens TeamRunResultActivity. The end time is the real clock plus 40 seconds, so the
 * test sleeps through it.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.RoomChatActivity;
import com.cyveren.running.activity.TeamRunResultActivity;
import com.cyveren.running.activity.TeamRunningActivity;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.fragment.TeamRunDataFragment;
import com.cyveren.running.run.RunRecord;
import com.cyveren.running.service.LocationService;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TeamRunTogetherTest extends GenARunBase {

    @Test
    public void theTeamRunsWithATeammatesDataAndEndsOnTheResult() throws Exception {
        long end = System.currentTimeMillis() + 40_000L;                // the team has 40 s
        // The same JSON serves as the detail reply and, through Gson, as the room handed to the
        // room screen, so both agree.
        String room = "{\"id\":20,\"roomId\":90,\"onwer\":\"7\",\"distance\":5000,\"duration\":40,\"endTime\":" + end
                + ",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"},\"members\":["
                + "{\"accountId\":\"7\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"},\"status\":1},"
                + "{\"accountId\":\"9\",\"user\":{\"id\":\"9\",\"nick\":\"老王\"},\"status\":1,\"color\":\"ff0000\"}]}";
        backend.answerData("GET", "/api-run/team/20", room);
        // The go reply is only an empty JSON string.
        backend.answerData("POST", "/api-run/team/go", "\"\"");
        // The owner's room with 老王 ready: the start button sends the go.
        Intent intent = new Intent(app, RoomChatActivity.class).putExtra("roomInfo", new Gson().fromJson(room, TeamRoomInfo.class));
        RoomChatActivity chat = start(RoomChatActivity.class, intent);
        click(chat, R.id.iv_start);
        Intent running = started(chat, TeamRunningActivity.class);
        // The go form carries the team's id 20.
        assertEquals("20", backend.lastRequestTo("/api-run/team/go").form().get("teamId"));
        startedService(LocationService.class);
        TeamRunningActivity run = start(TeamRunningActivity.class, running);
        idle(1300);                                   // the runners' intro
        // The data fragment is found under its class name as tag.
        View data = run.getSupportFragmentManager().findFragmentByTag(TeamRunDataFragment.class.getName()).getView();
        TextView title = data.findViewById(R.id.tv_title);
        // The title is built from the owner's nick 跑友.
        waitUntil(() -> "跑友的约跑队伍".contentEquals(title.getText()));

        runSteps(12);                                 // 300 m north
        double meters = RunRecord.getInstance().getDistance();
        assertTrue("distance " + meters, meters > 100 && meters < 320);   // the first fixes settle the filter
        // Kilometers are shown with two decimals, for example 250 m as 0.25; String.format uses
        // the default locale.
        assertEquals(String.format("%.2f", meters / 1000), shown(data, "公里"));
        // The team's clock (the wall clock): its 40 s less what is left of them.
        int elapsed = 40 - (int) ((end - System.currentTimeMillis()) / 1000);
        // Accepts the elapsed time, or one or two seconds less, to allow for display lag; with 28
        // s left, elapsed is 12, and 00:00:10 to 00:00:12 all pass.
        assertTrue(shown(data, "时长"), shown(data, "时长").matches(String.format("00:00:(%02d|%02d|%02d)", elapsed - 2, elapsed - 1, elapsed)));
        // The team's standings, pushed into the room's chat room.
        CustomContent standings = new CustomContent();
        // Unlike the room's other messages, the standings sit under the text key; member "7" is
        // given the distance this test measured.
        standings.setAllValues(Collections.singletonMap("text", "{\"teamId\":20,\"msg\":{\"data\":["
                + "{\"accId\":\"9\",\"rank\":2,\"distance\":100,\"duration\":240,\"pace\":300},"
                + "{\"accId\":\"7\",\"rank\":1,\"distance\":" + meters + ",\"duration\":36,\"pace\":360}]}}"));
        // Sent from admin into chat room 90's conversation.
        JMessageClient.receiveMessage(JMessageClient.getChatRoomConversation(90), standings, "admin");
        idle(100);
        RecyclerView ranks = data.findViewById(R.id.rank_rv);
        // A view type 0 holder bound to position 1, the second place.
        RecyclerView.ViewHolder second = ranks.getAdapter().createViewHolder(ranks, 0);
        ranks.getAdapter().bindViewHolder(second, 1);           // sorted by place: 老王 behind
        assertEquals("老王", ((TextView) second.itemView.findViewById(R.id.tv_name)).getText().toString());
        // A distance of 100 meters shows as 0.10 KM.
        assertEquals("0.10 KM", ((TextView) second.itemView.findViewById(R.id.tv_dis)).getText().toString());
        android.widget.TextSwitcher rank = data.findViewById(R.id.ts_rank);
        // The rank switcher shows 1, member "7"'s place in the standings.
        assertEquals("1", ((TextView) rank.getCurrentView()).getText().toString());

        // The team's time runs out (the engine keeps the wall clock): the run ends on the team's result.
        Thread.sleep(Math.max(0, end - System.currentTimeMillis()) + 1500);
        idle(100);
        TeamRoomInfo result = (TeamRoomInfo) started(run, TeamRunResultActivity.class).getSerializableExtra("teamRoomInfo");
        assertEquals(20, result.getId());
        Map<String, String> uploaded = backend.lastRequestTo("/api-run/team/upload").form();
        assertEquals("20", uploaded.get("teamId"));
        // The uploaded distance may differ from the measured one by up to 30 m.
        assertEquals(meters, Double.parseDouble(uploaded.get("distance")), 30);
    }
}
