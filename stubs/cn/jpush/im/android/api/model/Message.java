// Stand-in for JMessage (JiGuang IM) Android SDK's Message (plain stand-in, no JiGuang server): one message of an in-memory conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

/**
 * Holds one message's id, conversation, content, direction, sender name, local creation time and
 * send-complete callback, which sendMessage answers.
 */
public class Message {
    private final int id;
    private final Conversation conversation;
    private final MessageContent content;
    private final MessageDirect direct;
    private final String fromUser;
    private final long createTime;
    private BasicCallback onSendCompleteCallback;

    Message(int id, Conversation conversation, MessageContent content, MessageDirect direct, String fromUser) {
        this.id = id;
        this.conversation = conversation;
        this.content = content;
        this.direct = direct;
        this.fromUser = fromUser;
        this.createTime = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    /** The sender: the conversation's user or this device's user when the name is theirs. */
    public UserInfo getFromUser() {
        Object target = conversation.getTargetInfo();
        if (target instanceof UserInfo && ((UserInfo) target).getUserName().equals(fromUser)) {
            return (UserInfo) target;
        }
        UserInfo me = JMessageClient.getMyInfo();
        return me != null && me.getUserName().equals(fromUser) ? me : new UserInfo(fromUser, "");
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }
}
