package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A chat-room push of a path-live runner's latest totals and position: content is the JSON of a LivePathEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:LiveLineTxtMsg", flag = MessageTag.STATUS)
public class LivePathGpsMessage extends JsonContentMessage {

    public LivePathGpsMessage(byte[] data) {
        super(data);
    }

    public static final Creator<LivePathGpsMessage> CREATOR = new Creator<LivePathGpsMessage>() {
        @Override
        public LivePathGpsMessage createFromParcel(Parcel source) {
            return new LivePathGpsMessage(source.createByteArray());
        }

        @Override
        public LivePathGpsMessage[] newArray(int size) {
            return new LivePathGpsMessage[size];
        }
    };
}
