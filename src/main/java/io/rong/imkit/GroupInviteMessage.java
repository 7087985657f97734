package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * An invitation to join a group: content is the JSON of a GroupProfileEntity. Its object name is the one the receive listener treats as the group invitation ("GroupRemind:TxtMsg").
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "GroupRemind:TxtMsg", flag = MessageTag.ISCOUNTED)
public class GroupInviteMessage extends JsonContentMessage {

    private GroupInviteMessage() {
    }

    public GroupInviteMessage(byte[] data) {
        super(data);
    }

    public static GroupInviteMessage obtain(String content) {
        GroupInviteMessage message = new GroupInviteMessage();
        message.content = content;
        return message;
    }

    public static final Creator<GroupInviteMessage> CREATOR = new Creator<GroupInviteMessage>() {
        @Override
        public GroupInviteMessage createFromParcel(Parcel source) {
            return new GroupInviteMessage(source.createByteArray());
        }

        @Override
        public GroupInviteMessage[] newArray(int size) {
            return new GroupInviteMessage[size];
        }
    };
}
