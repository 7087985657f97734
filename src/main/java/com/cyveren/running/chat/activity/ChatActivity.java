/*
 * initView opens or creates the one-to-one conversation named by the intent and fills a plain list
 * with its text messages. It also shows the background saved for this target and registers for
 * background broadcasts and IM events; onDestroy undoes both registrations. showMessages rebuilds
 * the list after each send and after each IM message event for this conversation. The background
 * is a file path kept per targetId in SharedPreferenceUtils.
 */
package com.cyveren.running.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveren.running.R;
import com.cyveren.running.base.BaseActivity;
import com.cyveren.running.common.ViewJump;
import com.cyveren.running.utils.SharedPreferenceUtils;
import com.cyveren.running.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

/**
 * A one-to-one chat ("targetId", "targetAppKey", "conv_title"): the conversation's text messages
 * and a box to send more. The background is the picture chosen for this chat in the chat settings;
 * the settings screen announces a new picture (CHANGE_BACKGROUND, with "acid" and "filePath") or
 * the default (RECOVERY_BACKGROUND).
 */
public class ChatActivity extends BaseActivity {
    public static final String CHANGE_BACKGROUND = "com.cyveren.running.chat.CHANGE_BACKGROUND";
    public static final String RECOVERY_BACKGROUND = "com.cyveren.running.chat.RECOVERY_BACKGROUND";

    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Conversation conversation;
    private String targetId;
    private ListView listView;
    private EditText etInput;

    private final BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A change without acid applies to whichever chat is open. One with acid applies only
            // when it equals this targetId, so a broadcast for another chat is ignored.
            if (CHANGE_BACKGROUND.equals(intent.getAction())) {
                String acid = intent.getStringExtra("acid");
                if (acid == null || acid.equals(targetId)) {
                    String path = intent.getStringExtra("filePath");
                    // The path is saved before it is drawn, so initView shows it again the next
                    // time this chat opens.
                    SharedPreferenceUtils.setTalkBg(ChatActivity.this, targetId, path);
                    showBackground(path);
                }
            } else {
                // With the registered filter, the only other action is RECOVERY_BACKGROUND. It
                // clears the drawn background without writing to SharedPreferenceUtils.
                showBackground("");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        targetId = getIntent().getStringExtra("targetId");
        String appKey = getIntent().getStringExtra("targetAppKey");
        // Reuses the locally stored conversation if one exists; otherwise it creates one so that
        // sending works before any message exists.
        conversation = JMessageClient.getSingleConversation(targetId, appKey);
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetId, appKey);
        }
        String title = getIntent().getStringExtra("conv_title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? conversation.getTitle() : title);
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        findViewById(R.id.right_icon).setOnClickListener(v -> ViewJump.toChatSetActivity(this, targetId));
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        etInput = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        // This must run after listView is found, because showBackground sets the background on
        // that list.
        showBackground(SharedPreferenceUtils.getTalkBg(this, targetId));
        IntentFilter filter = new IntentFilter(CHANGE_BACKGROUND);
        filter.addAction(RECOVERY_BACKGROUND);
        // The receiver field is final, so onDestroy unregisters the same instance registered here.
        registerReceiver(backgroundReceiver, filter);
        JMessageClient.registerEventReceiver(this);
        showMessages();
    }

    private void send() {
        String text = etInput.getText().toString().trim();
        // Blank or whitespace-only input sends nothing, and only the trimmed text is sent.
        if (text.isEmpty()) {
            return;
        }
        Message message = conversation.createSendTextMessage(text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Any non-zero response code counts as a failure and shows a toast.
                if (responseCode != 0) {
                    ToastUtils.show(ChatActivity.this, "发送失败");
                }
            }
        });
        JMessageClient.sendMessage(message);
        etInput.setText("");
        // The list refreshes right after sendMessage, without waiting for the send result.
        showMessages();
    }

    /** A message arrived or was sent: shows it when it belongs to this chat. */
    public void onEventMainThread(MessageEvent event) {
        Conversation other = event.getMessage().getConversation();
        // Both the target id and the app key must match, so the same user name under another app
        // key is a different chat. A match also clears the unread count, since this chat is on
        // screen.
        if (other != null && TextUtils.equals(other.getTargetId(), conversation.getTargetId())
                && TextUtils.equals(other.getTargetAppKey(), conversation.getTargetAppKey())) {
            conversation.resetUnreadCount();
            showMessages();
        }
    }

    /**
     * Rebuilds the rows from the whole history each time. Only TextContent messages appear: sent
     * ones are prefixed 我： and received ones carry the conversation title. It then selects the
     * last row, index rows.size() - 1.
     */
    private void showMessages() {
        rows.clear();
        for (Message message : conversation.getAllMessage()) {
            if (message.getContent() instanceof TextContent) {
                String text = ((TextContent) message.getContent()).getText();
                rows.add(message.getDirect() == MessageDirect.send ? "我：" + text : conversation.getTitle() + "：" + text);
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(rows.size() - 1);
    }

    private void showBackground(String path) {
        // An empty path gives a null drawable, which removes the background. createFromPath also
        // returns null for a file it cannot decode.
        Drawable background = TextUtils.isEmpty(path) ? null : Drawable.createFromPath(path);
        listView.setBackground(background);
    }

    @Override
    protected void onDestroy() {
        // Both registrations are undone before super.onDestroy, so no IM event or broadcast
        // reaches the activity as it goes away.
        JMessageClient.unRegisterEventReceiver(this);
        unregisterReceiver(backgroundReceiver);
        super.onDestroy();
    }
}
