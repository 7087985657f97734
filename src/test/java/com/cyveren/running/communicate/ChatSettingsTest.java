/*
 * Drives a private chat's settings screen end to end through the IM client and the backend the
 * tests answer. The first test opens a chat by deep link and sends a message. It then follows the
 * bar's right icon to settings, flips the mute and top toggles, and checks both on the stored
 * conversation. Last, it clears the history and checks the chat's list is empty once the chat is
 * resumed. The second test opens settings directly for a friend and sets a remark, which must
 * reach the server and replace the shown name.
 */
package com.cyveren.running.communicate;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.AppTest;
import com.cyveren.running.R;
import com.cyveren.running.communicate.chat.activity.ChatSetActivity;
import com.cyveren.running.communicate.chat.activity.ConversationActivity;
import com.cyveren.running.find.VideoLiveTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatSettingsTest extends AppTest {

    @Test
    public void theChatsBarOpensItsSettingsWhereMuteTopAndClearWork() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        // The IM store is cleared first so the conversation and messages checked below come only
        // from this test.
        RongIMClient.getInstance().clearConversations(null);
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\",\"lv\":3}");
        // The deep link's targetId value "8" is the peer that later appears in the settings intent
        // and in every conversation lookup.
        ConversationActivity chat = start(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cyveren.running/conversation/private?targetId=8&title=阿飞")));
        // A message is sent so there is history for the clear step to remove.
        ChatConversationTest.send(chat, "在吗");

        click(chat, R.id.right_icon);
        Intent intent = started(chat, ChatSetActivity.class);
        assertEquals("8", intent.getStringExtra("key_userId"));
        ChatSetActivity settings = start(ChatSetActivity.class, intent);
        waitUntil(() -> "阿飞".contentEquals(((TextView) settings.findViewById(R.id.chat_set_user_name)).getText()));
        assertEquals("Lv.3", ((TextView) settings.findViewById(R.id.chat_set_level_number)).getText().toString());

        ((CompoundButton) settings.findViewById(R.id.chat_set_msg_push_toggle)).performClick();
        ((CompoundButton) settings.findViewById(R.id.chat_set_stick_toggle)).performClick();
        // The toggles act through the IM client, so a short idle lets their results land before
        // the conversation is read back.
        idle(100);
        Conversation conversation = RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "8");
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation.getNotificationStatus());
        assertTrue(conversation.isTop());

        click(settings, R.id.chat_set_record_layout);
        idle(100);
        // The clear confirmation is found by its fragment tag, so this tag and the one the
        // activity shows it under must match.
        DialogFragment clear = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("show fragment");
        clear.getDialog().findViewById(R.id.clear_record).performClick();
        idle(100);
        assertTrue(RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "8", 10).isEmpty());
        // Back in the chat, it shows nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
        idle(100);
        assertEquals(0, ((ListView) ChatConversationTest.chatRoot(chat).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aRemarkIsSetForARunnerWithoutAPicture() throws Exception {
        VideoLiveTest.signInWithIm("7", "跑友");
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\",\"friend\":1}");
        // With no remark set yet, the remark endpoint answers null.
        backend.answerData("POST", "/friends/cname", "null");
        ChatSetActivity settings = start(ChatSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatSetActivity.class).putExtra("key_userId", "8"));
        waitUntil(() -> "阿飞".contentEquals(((TextView) settings.findViewById(R.id.chat_set_user_name)).getText()));
        // The extra idle lets the rest of the screen's loading settle before the remark dialog is
        // opened.
        idle(500);

        click(settings, R.id.chat_set_alias);
        idle(100);
        DialogFragment remark = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("show remark dialog");
        ((TextView) remark.getDialog().findViewById(R.id.remark_set_et)).setText("小飞");
        // The user lookup is answered again, now with the cname, before confirming, because after
        // saving the screen shows the cname in place of the nick.
        backend.answerData("POST", "/basic/user/getUser", "{\"id\":\"8\",\"nick\":\"阿飞\",\"friend\":1,\"cname\":\"小飞\"}");
        remark.getDialog().findViewById(R.id.remark_set_ensure).performClick();

        // The request is matched by its cname field, and the peer id must travel as cuid.
        assertEquals("8", awaitRequest("/friends/cname", r -> "小飞".equals(r.form().get("cname"))).form().get("cuid"));
        waitUntil(() -> "设置备注成功".equals(lastToast()));
        waitUntil(() -> "小飞".contentEquals(((TextView) settings.findViewById(R.id.chat_set_user_name)).getText()));
        // The original nick stays visible on its own line with its label prefix.
        assertEquals("昵称：阿飞", ((TextView) settings.findViewById(R.id.chat_set_nick)).getText().toString());
    }
}
