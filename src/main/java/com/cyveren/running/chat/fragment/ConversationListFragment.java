/*
 * initView sets up a plain list, registers for IM message events and fills the list. onResume and
 * every message event refill it through initViews. The conversations and rows lists are cleared
 * and appended together, so a tapped row's index picks the matching conversation for
 * ViewJump.enterSingleTalk. onDestroyView unregisters from IM events.
 */
package com.cyveren.running.chat.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseFragment;
import com.cyveren.running.common.ViewJump;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * The talk tab of the main screen: the one-to-one chats on this device, each with its last message
 * and unread count; a tap opens the chat. The list follows arriving messages, and initViews
 * rebuilds it (after a new IM login).
 */
public class ConversationListFragment extends BaseFragment {

    private final List<Conversation> conversations = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, i, id) ->
                ViewJump.enterSingleTalk(getContext(), conversations.get(i).getTargetId()));
        JMessageClient.registerEventReceiver(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    /** Reads the chats again and shows them. */
    public void initViews() {
        // A call made before initView has created the adapter returns here and changes nothing.
        if (adapter == null) {
            return;
        }
        conversations.clear();
        rows.clear();
        for (Conversation conversation : JMessageClient.getConversationList()) {
            // Chat rooms are left out of both lists, which keeps row positions aligned with
            // conversations.
            if (conversation.isChatRoom()) {
                continue;
            }
            conversations.add(conversation);
            StringBuilder row = new StringBuilder(conversation.getTitle());
            // For example, a chat titled X with 3 unread messages shows as "X  (3)"; with none
            // unread it shows just the title.
            if (conversation.getUnReadMsgCnt() > 0) {
                row.append("  (").append(conversation.getUnReadMsgCnt()).append(")");
            }
            List<Message> messages = conversation.getAllMessage();
            if (!messages.isEmpty()) {
                // The preview uses the last element of getAllMessage. An empty history leaves only
                // the title line.
                row.append('\n').append(preview(messages.get(messages.size() - 1)));
            }
            rows.add(row.toString());
        }
        adapter.notifyDataSetChanged();
    }

    private static String preview(Message message) {
        // A text message gives its words, a CustomContent gives [邀请], and any other content gives
        // [消息].
        if (message.getContent() instanceof TextContent) {
            return ((TextContent) message.getContent()).getText();
        }
        if (message.getContent() instanceof CustomContent) {
            return "[邀请]";
        }
        return "[消息]";
    }

    public void onEventMainThread(MessageEvent event) {
        initViews();
    }

    @Override
    public void onDestroyView() {
        // This matches the registration in initView, so no message event calls initViews after the
        // view is gone.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroyView();
    }
}
