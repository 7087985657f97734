/*
 * Drives the team room list end to end: replies for the list, room detail and join endpoints are
 * set on the backend before TeamListRoomActivity starts. The first test then reads the single grid
 * row, clicks it, and checks both the join request and the room handed to RoomChatActivity. The
 * second test leaves the list empty and delivers a one-to-one custom message through
 * JMessageClient, expecting an InviteTeamDialog to show over the list with the message's text.
 */
package com.cyveren.running.genA.run;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.RoomChatActivity;
import com.cyveren.running.activity.TeamListRoomActivity;
import com.cyveren.running.bean.TeamRoomInfo;
import com.cyveren.running.widget.InviteTeamDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TeamRoomTest extends GenARunBase {
    /**
     * Left unclosed on purpose: the members array and the room object stay open, so each use
     * appends either "]}" or one more member and then "]}".
     */
    private static final String ROOM = "{\"id\":12,\"roomId\":88,\"onwer\":\"9\",\"city\":\"杭州\",\"distance\":5000,"
            + "\"status\":0,\"createTime\":1700000000000,\"user\":{\"id\":\"9\",\"nick\":\"老王\"},"
            + "\"members\":[{\"accountId\":\"9\",\"status\":1,\"color\":\"ff0000\"}";

    @Test
    public void aRoomFromTheListIsJoined() throws Exception {
        // ROOM plus the first "]}" closes the members and the room, and the second "]}" closes the
        // list and the outer object, giving a page of one room.
        backend.answerData("GET", "/api-run/team/list", "{\"total\":1,\"list\":[" + ROOM + "]}]}");
        backend.answerData("GET", "/api-run/team/12", ROOM + "]}");
        // The join reply adds member "7" with color 00ff00; the last assertion of this test
        // expects that color with a leading '#', not the owner's ff0000.
        backend.answerData("POST", "/api-run/team/join", ROOM + ",{\"accountId\":\"7\",\"status\":0,\"color\":\"00ff00\"}]}");
        TeamListRoomActivity rooms = start(TeamListRoomActivity.class, new Intent(app, TeamListRoomActivity.class));
        GridView grid = rooms.findViewById(R.id.grid_view);
        waitUntil(() -> grid.getAdapter().getCount() == 1);
        idle(100);
        View room = grid.getAdapter().getView(0, null, grid);
        assertEquals("老王", ((TextView) room.findViewById(R.id.tv_name)).getText().toString());
        // The room's distance of 5000 is shown as 5KM, that is, meters divided by 1000.
        assertEquals("5KM", ((TextView) room.findViewById(R.id.tv_distance)).getText().toString());

        grid.performItemClick(room, 0, 0);
        TeamRoomInfo joined = (TeamRoomInfo) started(rooms, RoomChatActivity.class).getSerializableExtra("roomInfo");
        // The join form sends the room's id 12, not its roomId 88.
        assertEquals("12", backend.lastRequestTo("/api-run/team/join").form().get("teamId"));
        assertEquals(12, joined.getId());
        assertEquals("#00ff00", joined.getColor());
    }

    @Test
    public void aFriendsInvitationShowsOverTheRoomList() throws Exception {
        backend.answerData("GET", "/api-run/team/list", "{\"total\":0,\"list\":[]}");
        start(TeamListRoomActivity.class, new Intent(app, TeamListRoomActivity.class));
        idle(100);
        // What InviteFriendDialog sends the invited runner: a custom one-to-one message.
        CustomContent invite = new CustomContent();
        invite.setAllValues(Collections.singletonMap("data", "{\"type\":5,\"teamId\":12,\"fromUserID\":\"9\","
                + "\"fromUserName\":\"老王\",\"text\":\"老王邀请你加入组队跑「杭州」\"}"));
        JMessageClient.receiveMessage(Conversation.createSingleConversation("9", ""), invite, "9");
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog itself is the failure message, so a failure names whatever dialog was showing
        // instead.
        assertTrue(String.valueOf(dialog), dialog instanceof InviteTeamDialog && dialog.isShowing());
        // The dialog shows the message's text field unchanged.
        assertEquals("老王邀请你加入组队跑「杭州」", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }
}
