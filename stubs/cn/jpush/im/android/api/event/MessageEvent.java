// Stand-in for JMessage (JiGuang IM) Android SDK's MessageEvent (plain stand-in, no JiGuang server): one message of a single or group conversation.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
