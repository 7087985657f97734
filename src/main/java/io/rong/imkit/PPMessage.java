package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A private notice (praise, comment and the like) whose content is the JSON of a PPMessageEntity.
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "PP:TxtMsg", flag = MessageTag.ISPERSISTED)
public class PPMessage extends MessageContent {
    private String content;

    public PPMessage(byte[] data) {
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

    public static final Creator<PPMessage> CREATOR = new Creator<PPMessage>() {
        @Override
        public PPMessage createFromParcel(Parcel source) {
            return new PPMessage(source.createByteArray());
        }

        @Override
        public PPMessage[] newArray(int size) {
            return new PPMessage[size];
        }
    };
}
