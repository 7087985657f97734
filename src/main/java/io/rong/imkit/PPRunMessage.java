package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A marathon event notice whose content is the JSON of a PPRunMessageEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "RUN:TxtMsg", flag = MessageTag.ISPERSISTED)
public class PPRunMessage extends JsonContentMessage {

    public PPRunMessage(byte[] data) {
        super(data);
    }

    public static final Creator<PPRunMessage> CREATOR = new Creator<PPRunMessage>() {
        @Override
        public PPRunMessage createFromParcel(Parcel source) {
            return new PPRunMessage(source.createByteArray());
        }

        @Override
        public PPRunMessage[] newArray(int size) {
            return new PPRunMessage[size];
        }
    };
}
