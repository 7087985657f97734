// Stand-in for JMessage (JiGuang IM) Android SDK's CustomContent (plain stand-in, no JiGuang server): a map of string values.
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setAllValues(Map<? extends String, ? extends String> map) {
        values.putAll(map);
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }

    @Override
    public String toJson() {
        return new Gson().toJson(values);
    }
}
