// Stand-in for JMessage (JiGuang IM) Android SDK's TextContent (plain stand-in, no JiGuang server).
package cn.jpush.im.android.api.content;

import com.google.gson.JsonObject;

import cn.jpush.im.android.api.enums.ContentType;

public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.text;
    }

    @Override
    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("text", text);
        return json.toString();
    }
}
