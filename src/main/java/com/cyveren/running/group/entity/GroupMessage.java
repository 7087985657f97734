package com.cyveren.running.group.entity;

import android.os.Parcel;

import io.rong.imkit.JsonContentMessage;
import io.rong.imlib.MessageTag;

/**
 * A group notice sent to a group's owner, such as a request to join: content is the JSON of an
 * ApplyMessageEntity. Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "GroupApply:TxtMsg", flag = MessageTag.ISCOUNTED)
public class GroupMessage extends JsonContentMessage {

    private GroupMessage() {
    }

    public GroupMessage(byte[] data) {
        super(data);
    }

    public static GroupMessage obtain(String content) {
        GroupMessage message = new GroupMessage();
        message.content = content;
        return message;
    }

    public static final Creator<GroupMessage> CREATOR = new Creator<GroupMessage>() {
        @Override
        public GroupMessage createFromParcel(Parcel source) {
            return new GroupMessage(source.createByteArray());
        }

        @Override
        public GroupMessage[] newArray(int size) {
            return new GroupMessage[size];
        }
    };
}
