package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A marathon live-push notice whose content is the JSON of a PPLivePushEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "LIVEPUSH:TxtMsg", flag = MessageTag.ISPERSISTED)
public class PPLivePushMessage extends JsonContentMessage {

    public PPLivePushMessage(byte[] data) {
        super(data);
    }

    public static final Creator<PPLivePushMessage> CREATOR = new Creator<PPLivePushMessage>() {
        @Override
        public PPLivePushMessage createFromParcel(Parcel source) {
            return new PPLivePushMessage(source.createByteArray());
        }

        @Override
        public PPLivePushMessage[] newArray(int size) {
            return new PPLivePushMessage[size];
        }
    };
}
