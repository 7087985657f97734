package com.cyveren.running.communicate.chat.utils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The per-conversation switches of the chat settings screens (do not disturb, pin to top, clear
 * history) and the user blacklist, applied through RongIM. Results are not reported back.
 */
public class ConversationSettings {

    public static void setNotificationStatus(Conversation.ConversationType type, String targetId,
                                             Conversation.ConversationNotificationStatus status) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, null);
    }

    public static void setTop(Conversation.ConversationType type, String targetId, boolean isTop) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, null);
    }

    public static void clearMessages(Conversation.ConversationType type, String targetId) {
        RongIMClient.getInstance().clearMessages(type, targetId, null);
    }

    public static void addToBlacklist(String userId) {
        RongIMClient.getInstance().addToBlacklist(userId, null);
    }

    public static void removeFromBlacklist(String userId) {
        RongIMClient.getInstance().removeFromBlacklist(userId, null);
    }
}
