// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation (plain stand-in, no RongCloud server):
// a conversation as the conversation-list listener is given it.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    private final Conversation conversation;
    private String title;
    private Uri portrait;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public static UIConversation obtain(Conversation conversation, String title, Uri portrait) {
        UIConversation uiConversation = new UIConversation(conversation);
        uiConversation.title = title != null ? title : conversation.getConversationTitle();
        uiConversation.portrait = portrait;
        return uiConversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return portrait;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public boolean isTop() {
        return conversation.isTop();
    }
}
