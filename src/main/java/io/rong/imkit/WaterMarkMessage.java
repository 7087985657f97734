package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A new-watermark notice whose content is the JSON of a WaterMarkEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "WATERMARK:TxtMsg", flag = MessageTag.ISPERSISTED)
public class WaterMarkMessage extends MessageContent {
    private String content;

    public WaterMarkMessage(byte[] data) {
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
