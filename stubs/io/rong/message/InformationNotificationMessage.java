// Stand-in for RongCloud IMLib's io.rong.message.InformationNotificationMessage (plain stand-in, no RongCloud
// server): a grey notice line, "RC:InfoNtf", encoded as JSON {"message", "extra", "user"}.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends TextBodyMessage {

    protected InformationNotificationMessage() {
        super("message");
    }

    public InformationNotificationMessage(byte[] data) {
        super("message", data);
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notification = new InformationNotificationMessage();
        notification.text = message;
        return notification;
    }

    public String getMessage() {
        return text;
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel source) {
            return new InformationNotificationMessage(source.createByteArray());
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
