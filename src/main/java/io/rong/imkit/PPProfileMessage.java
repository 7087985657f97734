package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A personal card sent in a chat: content is the JSON of a PPProfileEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:Profile", flag = MessageTag.ISCOUNTED)
public class PPProfileMessage extends MessageContent {
    private String content;

    private PPProfileMessage() {
    }

    public PPProfileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
    }

    public static PPProfileMessage obtain(String content) {
        PPProfileMessage message = new PPProfileMessage();
        message.content = content;
        return message;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            if (getJSONUserInfo() != null) {
                json.put("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<PPProfileMessage> CREATOR = new Creator<PPProfileMessage>() {
        @Override
        public PPProfileMessage createFromParcel(Parcel source) {
            return new PPProfileMessage(source.createByteArray());
        }

        @Override
        public PPProfileMessage[] newArray(int size) {
            return new PPProfileMessage[size];
        }
    };
}
