// Stand-in for JMessage (JiGuang IM) Android SDK's Conversation (plain stand-in, no JiGuang server): a single or chat-room
// conversation with its messages, kept in memory by JMessageClient.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {
    private final String targetId;
    private final Object targetInfo;
    private final boolean chatRoom;
    private final List<Message> messages = new ArrayList<>();
    private String extra = "";
    private int unreadCount;

    private Conversation(String targetId, Object targetInfo, boolean chatRoom) {
        this.targetId = targetId;
        this.targetInfo = targetInfo;
        this.chatRoom = chatRoom;
    }

    /** The conversation with a user, made (and kept) when it does not exist yet. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        Conversation conversation = JMessageClient.getSingleConversation(userName, appKey);
        if (conversation == null) {
            conversation = new Conversation(userName, new UserInfo(userName, appKey), false);
            JMessageClient.keepConversation(conversation);
        }
        return conversation;
    }

    public static Conversation createChatRoomConversation(long roomId) {
        Conversation conversation = JMessageClient.getChatRoomConversation(roomId);
        if (conversation == null) {
            conversation = new Conversation(String.valueOf(roomId), new ChatRoomInfo(roomId), true);
            JMessageClient.keepConversation(conversation);
        }
        return conversation;
    }

    public String getTargetId() {
        return targetId;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public boolean isChatRoom() {
        return chatRoom;
    }

    /** The app key of the user a single conversation is with; empty for a chat room. */
    public String getTargetAppKey() {
        return targetInfo instanceof UserInfo ? ((UserInfo) targetInfo).getAppKey() : "";
    }

    public ConversationType getType() {
        return chatRoom ? ConversationType.chatroom : ConversationType.single;
    }

    /** A user's nickname (else user name), or the room's id. */
    public String getTitle() {
        if (targetInfo instanceof UserInfo) {
            return ((UserInfo) targetInfo).getDisplayName();
        }
        return targetId;
    }

    public String getExtra() {
        return extra;
    }

    public boolean updateConversationExtra(String extra) {
        this.extra = extra;
        return true;
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public synchronized boolean deleteAllMessage() {
        messages.clear();
        unreadCount = 0;
        return true;
    }

    public synchronized int getUnReadMsgCnt() {
        return unreadCount;
    }

    public synchronized boolean resetUnreadCount() {
        unreadCount = 0;
        return true;
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public Message createSendCustomMessage(Map<? extends String, ? extends String> values) {
        CustomContent content = new CustomContent();
        content.setAllValues(values);
        return createSendMessage(content);
    }

    /** A message from this device's user, added to the conversation; JMessageClient.sendMessage sends it. */
    public synchronized Message createSendMessage(MessageContent content) {
        UserInfo me = JMessageClient.getMyInfo();
        Message message = new Message(JMessageClient.nextMessageId(), this, content, MessageDirect.send,
                me == null ? null : me.getUserName());
        messages.add(message);
        return message;
    }

    /** A message from another user arriving in this conversation (for a run); counted unread. */
    public synchronized Message addReceivedMessage(MessageContent content, String fromUser) {
        Message message = new Message(JMessageClient.nextMessageId(), this, content, MessageDirect.receive, fromUser);
        messages.add(message);
        unreadCount++;
        return message;
    }
}
