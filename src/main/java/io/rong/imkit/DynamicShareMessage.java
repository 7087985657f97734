package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A dynamic (post) shared in a chat: content is the JSON of a DynamicEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "Dynamic:Share", flag = MessageTag.ISCOUNTED)
public class DynamicShareMessage extends JsonContentMessage {

    private DynamicShareMessage() {
    }

    public DynamicShareMessage(byte[] data) {
        super(data);
    }

    public static DynamicShareMessage obtain(String content) {
        DynamicShareMessage message = new DynamicShareMessage();
        message.content = content;
        return message;
    }

    public static final Creator<DynamicShareMessage> CREATOR = new Creator<DynamicShareMessage>() {
        @Override
        public DynamicShareMessage createFromParcel(Parcel source) {
            return new DynamicShareMessage(source.createByteArray());
        }

        @Override
        public DynamicShareMessage[] newArray(int size) {
            return new DynamicShareMessage[size];
        }
    };
}
