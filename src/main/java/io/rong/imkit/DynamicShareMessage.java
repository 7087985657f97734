package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A dynamic (post) shared in a chat: content is the JSON of a DynamicEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "Dynamic:Share", flag = MessageTag.ISCOUNTED)
public class DynamicShareMessage extends MessageContent {
    private String content;

    private DynamicShareMessage() {
    }

    public DynamicShareMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
    }

    public static DynamicShareMessage obtain(String content) {
        DynamicShareMessage message = new DynamicShareMessage();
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

    public static final Creator<DynamicShareMessage> CREATOR = new Creator<DynamicShareMessage>() {
        @Override
        public DynamicShareMessage createFromParcel(Parcel source) {
            return new DynamicShareMessage(source.createByteArray());
        }

        @Override
        public DynamicShareMessage[] newArray(int size) {
            return new DynamicShareMessage[size];
        }
    };
}
