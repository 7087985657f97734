package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A private notice (praise, comment and the like) whose content is the JSON of a PPMessageEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:TxtMsg", flag = MessageTag.ISPERSISTED)
public class PPMessage extends JsonContentMessage {

    public PPMessage(byte[] data) {
        super(data);
    }

    public static final Creator<PPMessage> CREATOR = new Creator<PPMessage>() {
        @Override
        public PPMessage createFromParcel(Parcel source) {
            return new PPMessage(source.createByteArray());
        }

        @Override
        public PPMessage[] newArray(int size) {
            return new PPMessage[size];
        }
    };
}
