/*
 * Tests the one-to-one chat through the IM client library as it runs in the tests. The first test
 * signs in and seeds a conversation with user 8 holding one received message. It opens the main
 * screen's talk tab and opens the chat from there, then sends a reply, receives another message
 * and opens the chat settings. The second test checks that giving the partner a remark sends it to
 * the backend and keeps it in the own profile's extras under a key per partner, while the own
 * nickname is left unchanged.
 */
package com.cyveren.running.genA.social;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.activity.ChatSetActivity;
import com.cyveren.running.activity.MainActivity;
import com.cyveren.running.chat.activity.ChatActivity;
import com.cyveren.running.chat.common.JiGuangSetters;
import com.today.step.lib.TodayStepService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Generation A's one-to-one chat: opened from the talk tab, a message sent and one received, and its settings. */
public class ChatATest extends SocialBase {

    @Test
    public void aChatOpenedFromTheTalkTabSendsAndReceives() throws Exception {
        signInA("5", "阿甘");
        Application app = RuntimeEnvironment.getApplication();
        // What the app's start (JiGuangSetters.init) does for a saved user: sign in to the IM. Without it a send answers "发送失败".
        JiGuangSetters.loginJiguang("5", "YOUR_JIGUANG_PASSWORD");
        // The conversation with user 8 exists before any screen opens, so the talk tab has one row
        // to show.
        Conversation chat = Conversation.createSingleConversation("8", "");
        // This message from 8 is received before the screens open and becomes the chat's first
        // row.
        JMessageClient.receiveMessage(chat, new TextContent("明早一起跑？"), "8");

        // The step service is built and its binder registered, so the main screen's bind to it is
        // answered in the test.
        TodayStepService steps = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class),
                steps.onBind(new Intent(app, TodayStepService.class)));
        MainActivity main = start(MainActivity.class);
        // The main screen's start-up work runs before the talk tab is pressed.
        idle(1000);
        main.findViewById(R.id.talk).findViewById(R.id.lin_menu).performClick();
        idle(100);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 2 of the pager is the talk list; instantiateItem gives that page's fragment, whose
        // view holds the list.
        ListView chats = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.list_view);
        waitUntil(() -> chats.getAdapter().getCount() == 1);
        chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
        Intent intent = started(main, ChatActivity.class);
        // The chat is opened for the conversation's target id.
        assertEquals("8", intent.getStringExtra("targetId"));

        ChatActivity screen = start(ChatActivity.class, intent);
        ListView rows = screen.findViewById(R.id.list_view);
        // Rows read as the sender's id, a full-width colon, then the text; the user's own messages
        // use 我 in place of the id.
        assertEquals("8：明早一起跑？", rows.getAdapter().getItem(0));
        type(screen, R.id.et_input, "好，六点见");
        tap(screen, R.id.btn_send);
        assertEquals("我：好，六点见", rows.getAdapter().getItem(1));
        // The input is emptied after a send.
        assertEquals("", ((TextView) screen.findViewById(R.id.et_input)).getText().toString());
        assertNotEquals("发送失败", lastToast());
        // The conversation's last stored message is the one just sent, marked as outgoing.
        List<Message> stored = chat.getAllMessage();
        Message sent = stored.get(stored.size() - 1);
        assertEquals(MessageDirect.send, sent.getDirect());
        assertEquals("好，六点见", ((TextContent) sent.getContent()).getText());
        // The talk tab follows the message sent.
        assertEquals("8\n好，六点见", chats.getAdapter().getItem(0));

        // A message arriving while the chat is open is appended as the third row after an idle.
        JMessageClient.receiveMessage(chat, new TextContent("老地方"), "8");
        idle(100);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("8：老地方", rows.getAdapter().getItem(2));

        // The chat's settings: the other user's name and the remark given to them, from the backend.
        backend.answerData("GET", "/api-run/personal/user-info", "{\"cname\":\"阿飞哥\",\"user\":{\"nick\":\"阿飞\",\"image\":\"\"}}");
        tap(screen, R.id.right_icon);
        Intent settings = started(screen, ChatSetActivity.class);
        ChatSetActivity set = start(ChatSetActivity.class, settings);
        waitUntil(() -> "阿飞".contentEquals(((TextView) set.findViewById(R.id.chat_set_user_name)).getText()));
        assertEquals("阿飞哥", ((TextView) set.findViewById(R.id.tv_remark_name)).getText().toString());
        // The settings ask for the partner with acid=8; the nick is shown as the name and cname as
        // the remark.
        assertEquals("8", backend.lastRequestTo("/api-run/personal/user-info").queryParameter("acid"));
    }

    @Test
    public void aRemarkForTheChatPartnerLeavesTheOwnProfileAsItIs() throws Exception {
        signInA("5", "阿甘");
        JiGuangSetters.loginJiguang("5", "YOUR_JIGUANG_PASSWORD");
        // The own IM nickname is set so the test can check it is still the same after the remark
        // is given.
        JMessageClient.getMyInfo().setNickname("阿甘");               // the IM's own profile
        // Only the conversation is needed here; the settings screen gets the partner from the
        // user_id extra.
        Conversation.createSingleConversation("8", "");
        backend.answerData("GET", "/api-run/personal/user-info", "{\"user\":{\"nick\":\"阿飞\",\"image\":\"\"}}");
        backend.answerData("GET", "/api-run/personal/update/sign-remake", "{}");
        ChatSetActivity set = start(ChatSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatSetActivity.class).putExtra("user_id", "8"));
        waitUntil(() -> "阿飞".contentEquals(((TextView) set.findViewById(R.id.chat_set_user_name)).getText()));

        tap(set, R.id.chat_set_alias);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et)).setText("飞哥");
        dialog.findViewById(R.id.tv_sure).performClick();
        // awaitRequest waits for a request on the path that matches the predicate; any request
        // will do here.
        assertEquals("飞哥", awaitRequest("/api-run/personal/update/sign-remake", r -> true).queryParameter("param"));
        assertEquals("阿甘", JMessageClient.getMyInfo().getNickname());
        // The remark is kept under noteName followed by the partner id, which is 8 here.
        assertEquals("飞哥", JMessageClient.getMyInfo().getExtra("noteName8"));
    }
}
