/*
 * Carries a gift as two strings plus the sender. The byte[] constructor and encode read and write
 * the same JSON keys, and CREATOR rebuilds a message from a parcel's byte array through that
 * constructor.
 */
package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A gift sent in a live chat room: its type (a praise is type "1") and the text shown for it.
 * Encoded as the JSON object {"type", "content", "user"}.
 */
@MessageTag(value = "RC:GiftMsg", flag = MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent {
    private String type;
    private String content;

    public GiftMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public GiftMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optString with a null fallback leaves type or content null when the key is absent.
            type = json.optString("type", null);
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            // Unreadable JSON leaves content null instead of throwing, so a bad payload still
            // yields a message object.
            content = null;
        }
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("content", content);
            // The user key is written only when sender info is set; put drops a null type or
            // content from the JSON rather than writing it.
            if (getJSONUserInfo() != null) {
                json.put("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            // Wrapped as unchecked so encode keeps its no-throws signature.
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source.createByteArray());
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
}
