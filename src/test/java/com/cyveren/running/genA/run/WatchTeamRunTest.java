/*
 * Opens the team-watching screen for team 12, with a backend reply that describes a running team
 * of two members. It then checks the title, goal, action label and rank list built from that
 * reply.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.WatchTeamRunActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WatchTeamRunTest extends GenARunBase {

    @Test
    public void aRunningTeamIsWatched() throws Exception {
        // The end time of 1,200,000 ms, which is 20 minutes, lies ahead of now, so the team's run
        // has not ended.
        long end = System.currentTimeMillis() + 1_200_000L;
        backend.answerData("GET", "/api-run/team/12", "{\"id\":12,\"roomId\":88,\"onwer\":\"9\",\"distance\":5000,"
                + "\"duration\":3600,\"status\":1,\"endTime\":" + end + ",\"user\":{\"id\":\"9\",\"nick\":\"老王\"},\"members\":["
                + "{\"accountId\":\"7\",\"user\":{\"id\":\"7\",\"nick\":\"跑友\"},\"status\":1,\"distance\":1200,\"color\":\"ff0000\"},"
                + "{\"accountId\":\"9\",\"user\":{\"id\":\"9\",\"nick\":\"老王\"},\"status\":1,\"distance\":2000,\"color\":\"00ff00\"}]}");
        Intent intent = new Intent(app, WatchTeamRunActivity.class);
        // The team id passed here is the number in the requested path /api-run/team/12.
        intent.putExtra("teamId", 12);
        WatchTeamRunActivity watch = start(WatchTeamRunActivity.class, intent);
        TextView title = watch.findViewById(R.id.tv_title);
        // The title is the owner's nick followed by a fixed suffix, and it appears only once the
        // reply has arrived, so the test waits on it.
        waitUntil(() -> "老王的约跑队伍".contentEquals(title.getText()));
        idle(100);
        // The goal distance of 5000 metres is shown as 5KM.
        assertEquals("5KM", ((TextView) watch.findViewById(R.id.tv_aim)).getText().toString());
        assertEquals("观战中", ((TextView) watch.findViewById(R.id.tv_action)).getText().toString());
        // There is one rank row per entry in the reply's members array.
        assertEquals(2, ((RecyclerView) watch.findViewById(R.id.rank_rv)).getAdapter().getItemCount());
    }
}
