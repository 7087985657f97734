// Stand-in for JMessage (JiGuang IM) Android SDK's MessageContent (plain stand-in, no JiGuang server): a message body, written as JSON.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();

    public abstract String toJson();
}
