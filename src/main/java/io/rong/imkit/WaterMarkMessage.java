package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A new-watermark notice whose content is the JSON of a WaterMarkEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "WATERMARK:TxtMsg", flag = MessageTag.ISPERSISTED)
public class WaterMarkMessage extends JsonContentMessage {

    public WaterMarkMessage(byte[] data) {
        super(data);
    }

    public static final Creator<WaterMarkMessage> CREATOR = new Creator<WaterMarkMessage>() {
        @Override
        public WaterMarkMessage createFromParcel(Parcel source) {
            return new WaterMarkMessage(source.createByteArray());
        }

        @Override
        public WaterMarkMessage[] newArray(int size) {
            return new WaterMarkMessage[size];
        }
    };
}
