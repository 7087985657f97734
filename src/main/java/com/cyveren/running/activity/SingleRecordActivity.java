/*
 * Builds one text row for each message that HistoryConversationRecordActivity.matching finds for
 * the keyword in the one-to-one conversation with the result's target id. The count shown above
 * the rows is taken from the result, not from the rows. Every row opens the same chat with that
 * target.
 */
package com.cyveren.running.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.chat.common.JiGuangSetters;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.entities.ConversationResult;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * The messages of one chat that hold the searched keyword ("conversationResult", "keyword");
 * tapping one opens the chat.
 */
public class SingleRecordActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_record;
    }

    @Override
    public void initView() {
        // The launching intent must carry this extra; the title, the count and the target id all
        // come from it.
        final ConversationResult result = (ConversationResult) getIntent().getSerializableExtra("conversationResult");
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_title)).setText(result.getTitle());
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_keyword)).setText(result.getCount() + "条与\"" + keyword + "\"相关的聊天记录");
        List<String> rows = new ArrayList<>();
        // A null conversation or a null keyword leaves rows empty, so the list shows nothing under
        // the count line.
        Conversation conversation = JMessageClient.getSingleConversation(result.getTargetId(), JiGuangSetters.appKey);
        if (conversation != null && keyword != null) {
            for (Message message : HistoryConversationRecordActivity.matching(conversation, keyword)) {
                // Each row is the sender's display name, a full-width colon and the message text;
                // the cast expects matching to return only text messages.
                rows.add(message.getFromUser().getDisplayName() + "：" + ((TextContent) message.getContent()).getText());
            }
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> ViewJump.enterSingleTalk(this, result.getTargetId()));
    }
}
