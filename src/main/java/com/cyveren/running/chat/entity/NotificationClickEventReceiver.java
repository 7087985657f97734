/*
 * The constructor keeps a context and registers the object with JMessageClient, so onEvent runs
 * for each tapped IM notification from then on. onEvent builds a ChatActivity intent from the
 * message's conversation and starts it.
 */
package com.cyveren.running.chat.entity;

import android.content.Context;
import android.content.Intent;

import com.cyveren.running.chat.activity.ChatActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * Opens the chat a tapped message notification belongs to. It listens for the IM's notification
 * clicks from the moment it is made.
 */
public class NotificationClickEventReceiver {
    private final Context context;

    public NotificationClickEventReceiver(Context context) {
        // The application context outlives any activity, so holding it keeps no screen alive. The
        // passed context is used only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        Message message = event.getMessage();
        if (message == null) {
            return;
        }
        Conversation conversation = message.getConversation();
        // Chat-room messages are skipped, because ChatActivity opens only one-to-one
        // conversations.
        if (conversation == null || conversation.isChatRoom()) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("targetId", conversation.getTargetId());
        Object targetInfo = conversation.getTargetInfo();
        // The app key is added only when the target is a UserInfo; otherwise ChatActivity reads a
        // null targetAppKey.
        if (targetInfo instanceof UserInfo) {
            intent.putExtra("targetAppKey", ((UserInfo) targetInfo).getAppKey());
        }
        intent.putExtra("conv_title", conversation.getTitle());
        intent.putExtra("fromGroup", false);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        conversation.resetUnreadCount();
        context.startActivity(intent);
    }
}
