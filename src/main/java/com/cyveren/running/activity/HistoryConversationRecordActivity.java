/*
 * Searches the one-to-one chat history the JMessage client keeps on this device, as the user
 * types. Each edit reruns search, which scans every single-type conversation with matching. It
 * fills two parallel lists: results for navigation and rows for display. Tapping a row passes its
 * ConversationResult and the current keyword to the single-record screen.
 */
package com.cyveren.running.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.entities.ConversationResult;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Searches the text of all one-to-one chats kept on this device. Each chat with a match is listed
 * with its count of matching messages; tapping it shows those messages.
 */
public class HistoryConversationRecordActivity extends BaseActivity {

    /**
     * results and rows are cleared and filled together, so index i of one describes the same
     * conversation as index i of the other; the item click relies on this to map a tapped row to
     * its result.
     */
    private final List<ConversationResult> results = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_conversation_record;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("聊天记录");
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        etSearch = (EditText) findViewById(R.id.et_search);
        ListView listView = (ListView) findViewById(R.id.list_view);
        // The adapter is backed by rows itself, so search only edits rows and then notifies the
        // adapter.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                ViewJump.toSingleRecordActivity(this, results.get(position), etSearch.getText().toString().trim()));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit with trimmed text, the same trimming the item click applies,
                // so the opened screen gets the keyword the list was built from.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        results.clear();
        rows.clear();
        // An empty or all-space keyword leaves both lists empty, which clears the list on screen.
        if (!keyword.isEmpty()) {
            for (Conversation conversation : JMessageClient.getConversationList()) {
                // Group chats and any other non-single conversation types are skipped.
                if (conversation.getType() != ConversationType.single) {
                    continue;
                }
                int count = matching(conversation, keyword).size();
                if (count > 0) {
                    results.add(new ConversationResult(conversation.getTargetId(), conversation.getTitle(), count));
                    // Example: a chat titled "A" with 3 matching messages is shown as "A
                    // 3条相关的聊天记录".
                    rows.add(conversation.getTitle() + "  " + count + "条相关的聊天记录");
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The text messages of the conversation that contain the keyword. */
    static List<Message> matching(Conversation conversation, String keyword) {
        List<Message> found = new ArrayList<>();
        // Every stored message is read on each call, and search calls this for each chat on each
        // edit, so the work grows with the whole local history.
        for (Message message : conversation.getAllMessage()) {
            // Non-text messages never match, and String.contains is case-sensitive, so the keyword
            // "Run" does not match "run".
            if (message.getContent() instanceof TextContent
                    && ((TextContent) message.getContent()).getText().contains(keyword)) {
                found.add(message);
            }
        }
        return found;
    }
}
