package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A group card sent in a chat: content is the JSON of a GroupProfileEntity (its object name is RongConstants.GroupProfileMessage).
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "Group:Invite", flag = MessageTag.ISCOUNTED)
public class GroupProfileMessage extends MessageContent {
    private String content;

    private GroupProfileMessage() {
    }

    public GroupProfileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
    }

    public static GroupProfileMessage obtain(String content) {
        GroupProfileMessage message = new GroupProfileMessage();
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

    public static final Creator<GroupProfileMessage> CREATOR = new Creator<GroupProfileMessage>() {
        @Override
        public GroupProfileMessage createFromParcel(Parcel source) {
            return new GroupProfileMessage(source.createByteArray());
        }

        @Override
        public GroupProfileMessage[] newArray(int size) {
            return new GroupProfileMessage[size];
        }
    };
}
