/*
 * Opens TeamRunResultActivity with a hand-built TeamRoomInfo for team 12 and checks what it draws
 * from the team detail reply: the aim distance, the place shown against the member count, and the
 * watch back button.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.TeamRunResultActivity;
import com.cyveren.running.bean.TeamRoomInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TeamRunResultTest extends GenARunBase {

    @Test
    public void theTeamResultShowsTheRunnersPlace() throws Exception {
        // Two finished members: "7" in second place and "9" in first.
        backend.answerData("GET", "/api-run/team/12", "{\"id\":12,\"roomId\":88,\"onwer\":\"9\",\"distance\":5000,"
                + "\"duration\":3600,\"status\":2,\"members\":["
                + "{\"accountId\":\"7\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"},\"status\":1,\"rank\":2,\"distance\":5000,\"duration\":1800,\"pace\":360},"
                + "{\"accountId\":\"9\",\"user\":{\"id\":\"9\",\"nick\":\"老王\"},\"status\":1,\"rank\":1,\"distance\":5000,\"duration\":1500,\"pace\":300}]}");
        TeamRoomInfo info = new TeamRoomInfo();
        info.setId(12);
        info.setDistance(5000);
        info.setOnwer("9");
        info.setRoomId(88);
        Intent intent = new Intent(app, TeamRunResultActivity.class);
        intent.putExtra("teamRoomInfo", info);
        intent.putExtra("noSound", false);
        TeamRunResultActivity result = start(TeamRunResultActivity.class, intent);
        ListView list = result.findViewById(R.id.list_view);
        // Guards against the list having no adapter yet while the detail loads.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Leaves time for what the screen shows only after loading.
        idle(2500);

        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_data).getVisibility());
        assertEquals("5KM", ((TextView) result.findViewById(R.id.tv_aim)).getText().toString());
        // The value 2/2 is member "7"'s rank of 2 over the two members, not owner "9"'s rank of 1.
        assertEquals("2/2", ((TextView) result.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_watch_back).getVisibility());
    }
}
