package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A marathon event notice whose content is the JSON of a PPEventEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "EVENT:TxtMsg", flag = MessageTag.ISPERSISTED)
public class PPEventMessage extends JsonContentMessage {

    public PPEventMessage(byte[] data) {
        super(data);
    }

    public static final Creator<PPEventMessage> CREATOR = new Creator<PPEventMessage>() {
        @Override
        public PPEventMessage createFromParcel(Parcel source) {
            return new PPEventMessage(source.createByteArray());
        }

        @Override
        public PPEventMessage[] newArray(int size) {
            return new PPEventMessage[size];
        }
    };
}
