// Stand-in for RongCloud IMLib's io.rong.message.TextMessage (plain stand-in, no RongCloud server):
// a text message, "RC:TxtMsg", encoded as JSON {"content", "extra", "user"}.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends TextBodyMessage {

    protected TextMessage() {
        super("content");
    }

    public TextMessage(byte[] data) {
        super("content", data);
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.text = text;
        return message;
    }

    public String getContent() {
        return text;
    }

    public void setContent(String content) {
        this.text = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source.createByteArray());
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
