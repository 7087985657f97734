// Stand-in for JMessage (JiGuang IM) Android SDK's cn.jpush.im.android.api.ChatRoomManager (plain stand-in, no JiGuang server):
// chat rooms this device's user entered.
package cn.jpush.im.android.api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

/**
 * Enters and leaves chat rooms only in memory; all answers are posted to the main looper.
 */
public class ChatRoomManager {
    private static final Set<Long> entered = new LinkedHashSet<>();

    public static void enterChatRoom(final long roomId, final RequestCallback<Conversation> callback) {
        if (JMessageClient.getMyInfo() == null) {
            answer(callback, 871300, "Have not logged in.", null);
            return;
        }
        synchronized (entered) {
            entered.add(roomId);
        }
        answer(callback, 0, "Success", Conversation.createChatRoomConversation(roomId));
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        boolean was;
        synchronized (entered) {
            was = entered.remove(roomId);
        }
        JMessageClient.answer(callback, was ? 0 : 851003, was ? "Success" : "Not in the chat room.");
    }

    /**
     * Lists only the rooms entered through this class since the process started. JMessage instead
     * asks the JiGuang server for the rooms the user is in.
     */
    public static void getChatRoomListByUser(RequestCallback<List<ChatRoomInfo>> callback) {
        List<ChatRoomInfo> rooms = new ArrayList<>();
        synchronized (entered) {
            for (Long id : entered) {
                rooms.add(new ChatRoomInfo(id));
            }
        }
        answer(callback, 0, "Success", rooms);
    }

    private static <T> void answer(final RequestCallback<T> callback, final int code, final String desc, final T result) {
        if (callback == null) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, desc, result);
            }
        });
    }
}
