package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A chat-room push of the live runners' positions: content is a JSON object with "users" and "rabbits" arrays.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:LiveTxtMsg", flag = MessageTag.STATUS)
public class LiveLocationMessage extends JsonContentMessage {

    public LiveLocationMessage(byte[] data) {
        super(data);
    }

    public static final Creator<LiveLocationMessage> CREATOR = new Creator<LiveLocationMessage>() {
        @Override
        public LiveLocationMessage createFromParcel(Parcel source) {
            return new LiveLocationMessage(source.createByteArray());
        }

        @Override
        public LiveLocationMessage[] newArray(int size) {
            return new LiveLocationMessage[size];
        }
    };
}
