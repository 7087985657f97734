// Stand-in for RongCloud IMLib's io.rong.message.InformationNotificationMessage (plain stand-in, no RongCloud
// server): a grey notice line, "RC:InfoNtf", encoded as JSON {"message", "extra", "user"}.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private String message;
    private String extra;

    protected InformationNotificationMessage() {
    }

    public InformationNotificationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            message = json.optString("message", null);
            extra = json.optString("extra", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            message = null;
        }
    }

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notification = new InformationNotificationMessage();
        notification.message = message;
        return notification;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
            if (extra != null) {
                json.put("extra", extra);
            }
            if (getJSONUserInfo() != null) {
                json.put("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<InformationNotificationMessage> CREATOR = new Creator<InformationNotificationMessage>() {
        @Override
        public InformationNotificationMessage createFromParcel(Parcel source) {
            return new InformationNotificationMessage(source.createByteArray());
        }

        @Override
        public InformationNotificationMessage[] newArray(int size) {
            return new InformationNotificationMessage[size];
        }
    };
}
