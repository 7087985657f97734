package com.cyveren.running.group.entity;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A group notice sent to a group's owner, such as a request to join: content is the JSON of an
 * ApplyMessageEntity. Encoded as the JSON object {"content": the text, "user": the sender}.
 */
@MessageTag(value = "GroupApply:TxtMsg", flag = MessageTag.ISCOUNTED)
public class GroupMessage extends MessageContent {
    private String content;

    private GroupMessage() {
    }

    public GroupMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = null;
        }
    }

    public static GroupMessage obtain(String content) {
        GroupMessage message = new GroupMessage();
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

    public static final Creator<GroupMessage> CREATOR = new Creator<GroupMessage>() {
        @Override
        public GroupMessage createFromParcel(Parcel source) {
            return new GroupMessage(source.createByteArray());
        }

        @Override
        public GroupMessage[] newArray(int size) {
            return new GroupMessage[size];
        }
    };
}
