/*
 * onCreate sets the layout before initLayout, because initLayout looks up the bar's settings icon
 * in it. The conversation type and target id parsed there are the state onClick later uses to
 * choose which screen to open and which id to pass.
 */
package com.cyveren.running.communicate.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.cyveren.running.R;
import com.cyveren.running.common.activity.WithCommonBarActivity;
import com.cyveren.running.group.activity.GroupInfoActivity;

import io.rong.imlib.model.Conversation;

/**
 * The chat screen: hosts RongIM's ConversationFragment (declared in its layout) for the conversation
 * intent RongIM.startPrivateChat/startGroupChat send, rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=..&amp;title=..
 * The bar shows the conversation's title; its settings button opens the private chat's settings
 * ("key_userId") or the group's info ("group_id").
 */
public class ConversationActivity extends WithCommonBarActivity implements View.OnClickListener {

    private String mTargetId;
    private Conversation.ConversationType mConversationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        initLayout();
    }

    @Override
    protected void initLayout() {
        Uri data = getIntent().getData();
        // The intent must carry a URI; the target id comes from a query parameter, the type from
        // the last path segment.
        mTargetId = data.getQueryParameter("targetId");
        // For example "private" becomes "PRIVATE" and maps to ConversationType.PRIVATE; Locale.US
        // keeps the uppercasing independent of the device language, and a segment that matches no
        // type makes valueOf throw.
        mConversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(java.util.Locale.US));
        setToolbarTitle(data.getQueryParameter("title"));
        View settings = findViewById(R.id.right_icon);
        boolean hasSettings = mConversationType == Conversation.ConversationType.PRIVATE
                || mConversationType == Conversation.ConversationType.GROUP;
        settings.setVisibility(hasSettings ? View.VISIBLE : View.GONE);
        settings.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle = new Bundle();
        if (mConversationType == Conversation.ConversationType.GROUP) {
            intent = new Intent(this, GroupInfoActivity.class);
            bundle.putString("group_id", mTargetId);
        } else {
            intent = new Intent(this, ChatSetActivity.class);
            bundle.putString("key_userId", mTargetId);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false: this screen handles no Handler messages.
        return false;
    }
}
