package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A chat-room push of the live runners' positions: content is a JSON object with "users" and "rabbits" arrays.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:LiveTxtMsg", flag = MessageTag.STATUS)
public class LiveLocationMessage extends MessageContent {
    private String content;

    public LiveLocationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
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

    public static final Creator<LiveLocationMessage> CREATOR = new Creator<LiveLocationMessage>() {
        @Override
        public LiveLocationMessage createFromParcel(Parcel source) {
            return new LiveLocationMessage(source.createByteArray());
        }

        @Override
        public LiveLocationMessage[] newArray(int size) {
            return new LiveLocationMessage[size];
        }
    };
}
