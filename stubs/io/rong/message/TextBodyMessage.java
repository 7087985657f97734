// Part of the RongCloud IMLib stand-in (plain stand-in, no RongCloud server), standing in for no class of the
// library: the shared body of TextMessage and InformationNotificationMessage, one text under a JSON key of
// the subclass plus "extra" and "user", encoded as that JSON object.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

abstract class TextBodyMessage extends MessageContent {
    private final String textKey;
    String text;
    String extra;

    TextBodyMessage(String textKey) {
        this.textKey = textKey;
    }

    TextBodyMessage(String textKey, byte[] data) {
        this.textKey = textKey;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            text = json.optString(textKey, null);
            extra = json.optString("extra", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            text = null;
        }
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(textKey, text);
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
}
