// Stand-in for JMessage (JiGuang IM) Android SDK's NotificationClickEvent (plain stand-in, no JiGuang server): told to
// the event receivers when the user taps the notification of a message. Nothing sends it unless a run does.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
