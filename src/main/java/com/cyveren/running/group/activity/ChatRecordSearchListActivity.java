/*
 * Searches one conversation's stored text messages for a keyword passed in the starting intent and
 * lists the matches. onCreate binds the views, then initLayout reads the conversation id and
 * keyword and runs getChatRecord once. getChatRecord takes the latest message, fetches history
 * behind it, keeps the messages whose text contains the keyword and hands them to
 * ChatRecordListAdapter. With no messages at all only the tip view is shown. The refresh layout
 * has pull-down disabled, and its delegate callbacks do nothing.
 */
package com.cyveren.running.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.BaseActivity;
import com.cyveren.running.group.adapter.ChatRecordListAdapter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordSearchListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    public static final String KEY = "key";
    @Bind(R.id.back_action_image)
    ImageView backAcionView;
    @Bind(R.id.chat_list)
    ListView mListView;
    @Bind(R.id.chat_refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.group_notice_list_tip)
    RelativeLayout tip;
    List<Message> oldestMessage = new ArrayList<>();
    /**
     * Passed to getHistoryMessages as the object name, so the history query is limited to messages
     * of that kind.
     */
    String objectName = "RC:TxtMsg";
    private ChatRecordListAdapter myAdapter;
    private String groupId;
    private String key;
    /**
     * Converted with Conversation.ConversationType.setValue on every client call, so each query on
     * this screen uses the same type together with groupId.
     */
    private int mConversationType = 3;
    Message messages = new Message();
    List<Message> chats = new ArrayList<>();
    List<Message> records = new ArrayList<>();

    public void getChatRecord() {
        List<Message> latest = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1);
        if (latest.size() == 0) {
            tip.setVisibility(View.VISIBLE);
        } else {
            oldestMessage = RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.setValue(mConversationType), groupId, 1);
            if (oldestMessage != null) {
                messages = oldestMessage.get(0);
            }
            //获取历史聊天记录
            int MessageIdCount = messages.getMessageId();
            int count = MessageIdCount + 1;
            chats = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.setValue(mConversationType), groupId, objectName, messages.getMessageId(), count);
            //把latest消息加进去
            if (chats != null) {
                // The anchor message is put at index 0 only when it is text, so the newest message
                // also takes part in the search.
                if (messages.getContent() instanceof TextMessage) {
                    chats.add(0, oldestMessage.get(0));
                }
                for (int i = 0; i < chats.size(); i++) {
                    MessageContent t = chats.get(i).getContent();
                    TextMessage textMessage = t instanceof TextMessage ? (TextMessage) t : null;
                    // contains is a plain case-sensitive substring test: key "run" matches
                    // "running" but not "Run".
                    if (textMessage.getContent().contains(key)) {
                        records.add(chats.get(i));
                    }

                }

                // The adapter gets the filtered records list, not chats. The list, its click
                // listener and the refresh layout are set up only when the history query returned
                // a non-null list.
                myAdapter = new ChatRecordListAdapter(ChatRecordSearchListActivity.this, records, getUserActionHandler());
                mListView.setAdapter(myAdapter);
                mListView.setTextFilterEnabled(true);
                mListView.setOnItemClickListener(ChatRecordSearchListActivity.this);
                mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(ChatRecordSearchListActivity.this, false));
                mRefreshLayout.setPullDownRefreshEnable(false);
                mRefreshLayout.setDelegate(ChatRecordSearchListActivity.this);
            }
        }
    }

    @Override
    public boolean handleMessage(android.os.Message msg) {
        return false;
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("data");
        key = intent.getStringExtra(KEY);
        backAcionView.setOnClickListener(this);
        // groupId and key must be set before this call, because getChatRecord uses both straight
        // away.
        getChatRecord();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_image:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record_search_list);
        // Binding has to come before initLayout, because initLayout and getChatRecord use the
        // bound views directly.
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
