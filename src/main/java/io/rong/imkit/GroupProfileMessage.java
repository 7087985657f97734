package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A group card sent in a chat: content is the JSON of a GroupProfileEntity (its object name is RongConstants.GroupProfileMessage).
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "Group:Invite", flag = MessageTag.ISCOUNTED)
public class GroupProfileMessage extends JsonContentMessage {

    private GroupProfileMessage() {
    }

    public GroupProfileMessage(byte[] data) {
        super(data);
    }

    public static GroupProfileMessage obtain(String content) {
        GroupProfileMessage message = new GroupProfileMessage();
        message.content = content;
        return message;
    }

    public static final Creator<GroupProfileMessage> CREATOR = new Creator<GroupProfileMessage>() {
        @Override
        public GroupProfileMessage createFromParcel(Parcel source) {
            return new GroupProfileMessage(source.createByteArray());
        }

        @Override
        public GroupProfileMessage[] newArray(int size) {
            return new GroupProfileMessage[size];
        }
    };
}
