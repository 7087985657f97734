/*
 * Covers a team room from its creation. createFiveKmRoom goes from the room list through the
 * distance picker to the intent for RoomChatActivity, with the create reply already set, and
 * leaves starting that intent to each test. One test checks the create form and the owner's room
 * screen, then plays other runners' chat room messages through say to add a head and make it
 * ready. The other builds the room through an ActivityController so it can recreate it, closes the
 * invite list kept from before, and invites the one friend from the list the new screen shows.
 */
package com.cyveren.running.genA.run;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.RoomChatActivity;
import com.cyveren.running.activity.SelectKmActivity;
import com.cyveren.running.activity.TeamListRoomActivity;
import com.cyveren.running.widget.HeadImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TeamRunCreateRoomTest extends GenARunBase {

    /** A message from another runner in the room's chat room, as the room's screens send it. */
    static void say(long roomId, int type, String from, String nick) {
        // The JSON sits under the data key; teamId is fixed at 20, the color at ff0000, and the
        // text repeats the nick.
        CustomContent content = new CustomContent();
        content.setAllValues(Collections.singletonMap("data", "{\"type\":" + type + ",\"teamId\":20,\"fromUserID\":\""
                + from + "\",\"fromUserName\":\"" + nick + "\",\"fromUserColor\":\"ff0000\",\"text\":\"" + nick + "\"}"));
        // Reuses the chat room conversation for roomId when one already exists, and creates one
        // only when the lookup gives null.
        Conversation room = JMessageClient.getChatRoomConversation(roomId);
        JMessageClient.receiveMessage(room != null ? room : Conversation.createChatRoomConversation(roomId), content, from);
    }

    /** Creates a 5 km room from the room list and gives the intent that opens it. */
    private Intent createFiveKmRoom() throws Exception {
        backend.answerData("GET", "/api-run/team/list", "{\"total\":0,\"list\":[]}");
        // The create reply gives room 20 with chat room 90, owned by "7", who is also its one
        // member.
        backend.answerData("POST", "/api-run/team/create", "{\"id\":20,\"roomId\":90,\"onwer\":\"7\",\"distance\":5000,"
                + "\"color\":\"00ff00\",\"members\":[{\"accountId\":\"7\",\"status\":0}]}");
        TeamListRoomActivity rooms = start(TeamListRoomActivity.class, new Intent(app, TeamListRoomActivity.class));
        click(rooms, R.id.next_btn);
        // The picker is started from the intent the list screen sent, and btn_km5 both posts the
        // create and sends the room's intent.
        SelectKmActivity km = start(SelectKmActivity.class, started(rooms, SelectKmActivity.class));
        click(km, R.id.btn_km5);
        // Returns the intent rather than an activity, so a test can start it plainly or build it
        // through a controller in order to recreate it.
        return started(km, RoomChatActivity.class);
    }

    @Test
    public void aFiveKmRoomIsCreatedAndARunnerJoinsAndGetsReady() throws Exception {
        Intent room = createFiveKmRoom();
        Map<String, String> sent = backend.lastRequestTo("/api-run/team/create").form();
        // The 5 km button sends the distance in meters.
        assertEquals("5000", sent.get("distance"));
        assertEquals("false", sent.get("joinway"));          // private unless the switch is turned

        RoomChatActivity chat = start(RoomChatActivity.class, room);
        // The title is built from 5000 meters shown as 5KM.
        assertEquals("5KM隔空约跑", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("跑友", ((TextView) chat.findViewById(R.id.creator_name)).getText().toString());
        // The room's creator gets the 解散队伍 label on the exit control.
        assertEquals("解散队伍", ((TextView) chat.findViewById(R.id.tv_exit_room)).getText().toString());
        // Lets the screen finish starting before the chat room messages arrive.
        idle(1000);
        // A type 0 message from "9" is enough to add 老王's head, not yet ready.
        say(90, 0, "9", "老王");
        idle(600);
        GridLayout grid = chat.findViewById(R.id.gridView);
        assertEquals(2, grid.getChildCount());               // 老王, then the invite button
        HeadImageView head = (HeadImageView) grid.getChildAt(0);
        assertEquals("老王", head.getNickname());
        assertFalse(head.isReady());
        // Type 2 from the same runner turns that same head ready; the object read before is the
        // one checked, so the head is updated in place.
        say(90, 2, "9", "老王");
        idle(600);
        assertTrue(head.isReady());
    }

    @Test
    public void aFriendIsInvitedFromTheListLeftOpenWhileThePhoneWasTurned() throws Exception {
        Intent room = createFiveKmRoom();
        // The friend list reply is set after the room exists, with one record for "9".
        backend.answerData("GET", "/api-run/friend/list", "{\"total\":1,\"records\":[{\"acId\":\"9\",\"nick\":\"老王\"}]}");
        // The owner of a room that no one has joined yet is shown the invite list at once.
        ActivityController<RoomChatActivity> chat = Robolectric.buildActivity(RoomChatActivity.class, room).setup();
        idle(1000);
        // Recreates the activity as a turn of the phone does, while the invite list opened at
        // start stays in the fragment manager.
        chat.recreate();
        idle(1000);
        // The screen made again opens a list of its own over the one kept from before the turn: close it.
        DialogFragment opened = (DialogFragment) chat.get().getSupportFragmentManager().findFragmentByTag("inviteFriendDialog");
        // Closing the list found under the tag leaves the tag to the one made by the new screen.
        opened.getDialog().findViewById(R.id.tv_cancel).performClick();
        idle(500);
        DialogFragment invite = (DialogFragment) chat.get().getSupportFragmentManager().findFragmentByTag("inviteFriendDialog");
        // The fragment now under the tag must be a different instance, and showing.
        assertTrue(invite != opened && invite.getDialog().isShowing());
        ListView friends = invite.getDialog().findViewById(R.id.list_view);
        // The friends load after the dialog shows, so the test waits for the one row.
        waitUntil(() -> friends.getAdapter().getCount() == 1);
        friends.performItemClick(null, 0, 0);
        // Clicking row 0, with no view passed, invites "9", and the toast names the nick.
        assertEquals("已邀请老王", lastToast());
    }
}
