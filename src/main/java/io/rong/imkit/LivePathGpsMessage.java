package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A chat-room push of a path-live runner's latest totals and position: content is the JSON of a LivePathEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:LiveLineTxtMsg", flag = MessageTag.STATUS)
public class LivePathGpsMessage extends MessageContent {
    private String content;

    public LivePathGpsMessage(byte[] data) {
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

    public static final Creator<LivePathGpsMessage> CREATOR = new Creator<LivePathGpsMessage>() {
        @Override
        public LivePathGpsMessage createFromParcel(Parcel source) {
            return new LivePathGpsMessage(source.createByteArray());
        }

        @Override
        public LivePathGpsMessage[] newArray(int size) {
            return new LivePathGpsMessage[size];
        }
    };
}
