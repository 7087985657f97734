package com.cyveren.running.group.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * Taps on the conversation list: a group's picture opens the group's info, a person's picture
 * that person's home (one's own dynamics for oneself). Taps on the conversation itself and long
 * taps are left to the chat SDK, which opens or offers to delete the conversation.
 */
public class ConversationListListener implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return false;
        }
        Intent intent;
        Bundle bundle = new Bundle();
        if (conversationType == Conversation.ConversationType.GROUP) {
            intent = new Intent(context, GroupInfoActivity.class);
            bundle.putString("group_id", targetId);
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {
            String accountId = UserManager.getCurrentUser() == null ? null : UserManager.getCurrentUser().getId();
            boolean isSelf = TextUtils.equals(targetId, accountId);
            intent = new Intent(context, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
            bundle.putString("key_userId", targetId);
        } else {
            return false;
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        return false;
    }
}
