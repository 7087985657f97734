package io.rong.imkit;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A "friend from your phone contacts registered" notice whose content is the JSON of a ContactsEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "REGF:TxtMsg", flag = MessageTag.ISPERSISTED)
public class ContactsMessage extends JsonContentMessage {

    public ContactsMessage(byte[] data) {
        super(data);
    }

    public static final Creator<ContactsMessage> CREATOR = new Creator<ContactsMessage>() {
        @Override
        public ContactsMessage createFromParcel(Parcel source) {
            return new ContactsMessage(source.createByteArray());
        }

        @Override
        public ContactsMessage[] newArray(int size) {
            return new ContactsMessage[size];
        }
    };
}
