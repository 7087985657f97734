/*
 * Checks the app's own message types in a group chat. A group invite received through the IM
 * client must show as a card whose tap opens the invited group's info. Then every type in
 * MessageCodecTest.TYPES is built from the invite's encoded bytes and received in turn, and each
 * must add one row unless its registered template's ProviderTag hides it. The test reaches the
 * list and its rows through ChatConversationTest's helpers.
 */
package com.cyveren.running.communicate;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.communicate.chat.activity.ConversationActivity;
import com.cyveren.running.find.VideoLiveTest;
import com.cyveren.running.group.activity.GroupInfoActivity;

import org.junit.Test;

import io.rong.imkit.GroupInviteMessage;
import io.rong.imkit.JsonContentMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatCustomMessageTest extends AppTest {

    @Test
    public void aGroupInviteIsShownAsTheAppsCardAndOpensTheGroup() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        RongIMClient.getInstance().clearConversations(null);
        backend.answerData("POST", "/group/info", "{\"id\":\"g1\",\"name\":\"周末跑团\",\"img\":\"g1.png\"}");
        // The intent RongIM.startGroupChat sends.
        ConversationActivity chat = start(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cyveren.running/conversation/group?targetId=g1&title=周末跑团")));

        // The invite's JSON names group g2, the group being offered, which is different from the
        // chat's own group g1 where the invite arrives.
        Message invite = Message.obtain("g1", Conversation.ConversationType.GROUP,
                GroupInviteMessage.obtain("{\"id\":\"g2\",\"nick\":\"夜跑团\"}"));
        invite.setSenderUserId("8");
        // The receive must be accepted before the card row can be checked.
        assertTrue(RongIMClient.getInstance().receiveMessage(invite));
        idle(100);
        ViewGroup card = (ViewGroup) ChatConversationTest.row(chat, 0);
        // The card's first child is the fixed invite line, and its second is the invited group's
        // name, taken from the JSON's nick field.
        assertEquals("邀请你加入群聊", ((TextView) card.getChildAt(0)).getText().toString());
        assertEquals("夜跑团", ((TextView) card.getChildAt(1)).getText().toString());

        card.performClick();
        Intent group = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("g2", group.getStringExtra("group_id"));
        // Opening the group from a card passes group_id g2 and sets the invite flag to true.
        assertTrue(group.getBooleanExtra("invite", false));

        // Each of the app's own types, decoded off the wire, is shown in the chat unless its template hides it.
        ListView list = (ListView) ChatConversationTest.chatRoot(chat).getChildAt(0);
        for (Class<? extends JsonContentMessage> type : MessageCodecTest.TYPES) {
            // The row count is taken before each receive: afterwards the list must hold one more
            // row, or the same number for a hidden type.
            int rows = list.getAdapter().getCount();
            Message message = Message.obtain("g1", Conversation.ConversationType.GROUP,
                    type.getConstructor(byte[].class).newInstance((Object) invite.getContent().encode()));
            message.setSenderUserId("8");
            RongIMClient.getInstance().receiveMessage(message);
            idle(50);
            // A type that has no registered template is counted as shown.
            ProviderTag tag = RongIM.getMessageTemplate(type) == null ? null : RongIM.getMessageTemplate(type).getClass().getAnnotation(ProviderTag.class);
            assertEquals(type.getSimpleName(), tag != null && tag.hide() ? rows : rows + 1, list.getAdapter().getCount());
            assertNotNull(type.getSimpleName(), ChatConversationTest.row(chat, list.getAdapter().getCount() - 1));
        }

        // The bar's settings button of a group chat opens the group's info.
        click(chat, R.id.right_icon);
        // In a group chat, the bar's right icon opens the info of the chat's own group g1, not the
        // invited one.
        assertEquals("g1", shadowOf(chat).getNextStartedActivity().getStringExtra("group_id"));
    }
}
