// Stand-in for JMessage (JiGuang IM) Android SDK's ChatRoomMessageEvent (plain stand-in, no JiGuang server): messages of a chat room.
package cn.jpush.im.android.api.event;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.model.Message;

public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = new ArrayList<>(messages);
    }

    public List<Message> getMessages() {
        return messages;
    }
}
