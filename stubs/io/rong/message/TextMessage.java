// Stand-in for RongCloud IMLib's io.rong.message.TextMessage (plain stand-in, no RongCloud server):
// a text message, "RC:TxtMsg", encoded as JSON {"content", "extra", "user"}.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    protected TextMessage() {
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            extra = json.optString("extra", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            if (extra != null) {
                json.put("extra", extra);
            }
            if (getJSONUserInfo() != null) {
                json.put("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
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
