package io.rong.imkit;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * An invitation to join a group: content is the JSON of a GroupProfileEntity. Its object name is the one the receive listener treats as the group invitation ("GroupRemind:TxtMsg").
 * Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "GroupRemind:TxtMsg", flag = MessageTag.ISCOUNTED)
public class GroupInviteMessage extends MessageContent {
    private String content;

    private GroupInviteMessage() {
    }

    public GroupInviteMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
    }

    public static GroupInviteMessage obtain(String content) {
        GroupInviteMessage message = new GroupInviteMessage();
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

    public static final Creator<GroupInviteMessage> CREATOR = new Creator<GroupInviteMessage>() {
        @Override
        public GroupInviteMessage createFromParcel(Parcel source) {
            return new GroupInviteMessage(source.createByteArray());
        }

        @Override
        public GroupInviteMessage[] newArray(int size) {
            return new GroupInviteMessage[size];
        }
    };
}
