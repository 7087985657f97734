package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A personal card sent in a chat: content is the JSON of a PPProfileEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:Profile", flag = MessageTag.ISCOUNTED)
public class PPProfileMessage extends JsonContentMessage {

    private PPProfileMessage() {
    }

    public PPProfileMessage(byte[] data) {
        super(data);
    }

    public static PPProfileMessage obtain(String content) {
        PPProfileMessage message = new PPProfileMessage();
        message.content = content;
        return message;
    }

    public static final Creator<PPProfileMessage> CREATOR = new Creator<PPProfileMessage>() {
        @Override
        public PPProfileMessage createFromParcel(Parcel source) {
            return new PPProfileMessage(source.createByteArray());
        }

        @Override
        public PPProfileMessage[] newArray(int size) {
            return new PPProfileMessage[size];
        }
    };
}
