// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (plain stand-in, no RongCloud server).
// Conversations and their messages live in memory on this device. connect() answers success for the user the
// token names; a message sent is stored in its conversation, its callbacks are answered on the main thread, and a
// received copy of it (decoded again from its encoded bytes) is handed to the receive listener, so chat works on one
// device (not in a chat room, whose screens show their own sends from the send callback). Nothing else arrives
// unless a run hands a message to receiveMessage().
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    /**
     * Only these seven codes exist here, while the real ErrorCode has many more, so a real code
     * the app checks for, such as a rejection by the other user's blacklist, is never produced by
     * this stub.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        PARAMETER_ERROR(-3, "the parameter is error."),
        RC_NET_CHANNEL_INVALID(30001, "Socket does not exist"),
        RC_MSG_SEND_FAIL(30003, "Send message fail"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token is incorrect"),
        NOT_IN_CHATROOM(23408, "not in chat room"),
        RC_CHATROOM_NOT_EXIST(23410, "chat room does not exist");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect.");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return msg;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** @param left how many messages are still waiting after this one */
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Conversations by "type:targetId", each with its messages in the order they came. */
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    /**
     * Only getBlacklistStatus reads this set, and store() still accepts messages to and from a
     * listed user, unlike the real service, which refuses a message sent to a user who has
     * blacklisted the sender.
     */
    private final Set<String> blacklist = new HashSet<>();
    private final Set<String> joinedChatRooms = new HashSet<>();
    private int nextMessageId = 1;
    private Context context;
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private OnReceiveMessageListener receiveMessageListener;
    private ConnectionStatusListener connectionStatusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The stand-in's token names the user: the text before the first '@' or ';' (a real token carries its
     * navigation host after them). An empty token is incorrect.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        if (TextUtils.isEmpty(token)) {
            client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            client.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return client;
        }
        String userId = token;
        for (char separator : new char[]{'@', ';'}) {
            int index = userId.indexOf(separator);
            // Only a separator after the first character cuts the token, so "alice@host;x" gives
            // "alice" while "@host" stays "@host"; any non-empty text is taken as correct, unlike
            // the real connect, which asks the server and calls onTokenIncorrect for a token it
            // rejects.
            if (index > 0) {
                userId = userId.substring(0, index);
            }
        }
        final String connectedUser = userId;
        client.currentUserId = connectedUser;
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        client.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(connectedUser);
                }
            }
        });
        return client;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        currentUserId = null;
        joinedChatRooms.clear();
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(newStatus);
                }
            });
        }
    }

    private boolean isConnected() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? Conversation.ConversationType.NONE : type).getValue() + ":" + targetId;
    }

    private synchronized Conversation conversationFor(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = Conversation.obtain(type, targetId, null);
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<Message>());
        }
        return conversation;
    }

    // ---- sending ----

    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        Message stored = store(message, Message.MessageDirection.SEND);
        if (stored == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(message, failureFor(message));
                    }
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                    if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                        ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
                    }
                    callback.onSuccess(message);
                }
            }
        });
        // A chat room has no other end on this device: the room screens show their own sends from the callback.
        if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            deliverEcho(message);
        }
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final SendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(message.getMessageId());
                }
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message.getMessageId(), errorCode);
                }
            }
        });
    }

    /** The image is "uploaded" by keeping its local uri as its remote one; the message is then sent like any other. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {
                if (callback != null) {
                    callback.onProgress(message, progress);
                }
            }

            @Override
            public void onCanceled(Message message) {
            }

            @Override
            public void onAttached(Message message) {
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    private ErrorCode failureFor(Message message) {
        if (!isConnected()) {
            return ErrorCode.RC_NET_CHANNEL_INVALID;
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            return ErrorCode.NOT_IN_CHATROOM;
        }
        return ErrorCode.PARAMETER_ERROR;
    }

    /**
     * Stores a message in its conversation: gives it an id, times, sender and status. Returns null (nothing stored)
     * when the client is not connected, the message has no target or content, or a chat room was not joined.
     */
    private synchronized Message store(Message message, Message.MessageDirection direction) {
        boolean outgoing = direction == Message.MessageDirection.SEND;
        if (message == null || message.getContent() == null || TextUtils.isEmpty(message.getTargetId())
                || message.getConversationType() == null) {
            return null;
        }
        if (outgoing && !isConnected()) {
            return null;
        }
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                && !joinedChatRooms.contains(message.getTargetId())) {
            return null;
        }
        long now = System.currentTimeMillis();
        message.setMessageId(nextMessageId++);
        message.setMessageDirection(direction);
        if (outgoing) {
            message.setSenderUserId(currentUserId);
            message.setSentTime(now);
            message.setSentStatus(Message.SentStatus.SENT);
        } else {
            if (message.getSentTime() == 0) {
                message.setSentTime(now);
            }
            message.setReceivedTime(now);
            message.setSentStatus(Message.SentStatus.RECEIVED);
        }
        if (message.getObjectName() == null) {
            message.setObjectName(message.getContent().getObjectName());
        }
        Conversation conversation = conversationFor(message.getConversationType(), message.getTargetId());
        if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            messages.get(key(message.getConversationType(), message.getTargetId())).add(message);
            conversation.setLatest(message);
            if (!outgoing) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        return message;
    }

    /** Hands the receive listener a copy of a sent message, as this device's other end would get it. */
    private void deliverEcho(Message sent) {
        final Message received = new Message();
        received.setConversationType(sent.getConversationType());
        received.setTargetId(sent.getTargetId());
        received.setMessageId(sent.getMessageId());
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setSenderUserId(sent.getSenderUserId());
        received.setSentStatus(Message.SentStatus.RECEIVED);
        received.setSentTime(sent.getSentTime());
        received.setReceivedTime(System.currentTimeMillis());
        received.setContent(decodeCopy(sent.getContent()));
        received.setObjectName(sent.getObjectName());
        post(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener listener = receiveMessageListener;
                if (listener != null) {
                    listener.onReceived(received, 0);
                }
            }
        });
    }

    /** A copy of the content rebuilt from its encoded bytes when its class reads them back, else the content itself. */
    private static MessageContent decodeCopy(MessageContent content) {
        try {
            // A content class without a public byte[] constructor, or whose encode or decode
            // throws, falls back to the same object, so the sent and the received message share
            // one content instance; the real client only ever has the received bytes.
            MessageContent copy = content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
            if (copy.getUserInfo() == null) {
                copy.setUserInfo(content.getUserInfo());
            }
            return copy;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return content;
        }
    }

    /**
     * For a run: a message arriving from another user. It is stored (unread) in its conversation and handed to the
     * receive listener on the main thread. Returns false when it could not be stored.
     */
    public boolean receiveMessage(final Message message) {
        if (store(message, Message.MessageDirection.RECEIVE) == null) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                OnReceiveMessageListener listener = receiveMessageListener;
                if (listener != null) {
                    listener.onReceived(message, 0);
                }
            }
        });
        return true;
    }

    // ---- reading messages ----

    /** The newest messages of a conversation, newest first. */
    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        List<Message> list = messages.get(key(type, targetId));
        List<Message> result = new ArrayList<>();
        if (list != null) {
            for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /** Messages older than oldestMessageId (all of them for -1), newest first, at most count. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        return getHistoryMessages(type, targetId, null, oldestMessageId, count);
    }

    /** As above, only messages of the given object name; null when the conversation does not exist. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
                                                         int oldestMessageId, int count) {
        List<Message> list = messages.get(key(type, targetId));
        if (list == null) {
            return null;
        }
        List<Message> result = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && result.size() < count; i--) {
            Message message = list.get(i);
            if (oldestMessageId >= 0 && message.getMessageId() >= oldestMessageId) {
                continue;
            }
            if (objectName != null && !objectName.equals(message.getObjectName())) {
                continue;
            }
            result.add(message);
        }
        return result;
    }

    public synchronized boolean deleteMessages(int[] messageIds) {
        if (messageIds == null || messageIds.length == 0) {
            return false;
        }
        Set<Integer> ids = new HashSet<>();
        for (int id : messageIds) {
            ids.add(id);
        }
        boolean removed = false;
        for (List<Message> list : messages.values()) {
            for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getMessageId())) {
                    it.remove();
                    removed = true;
                }
            }
        }
        return removed;
    }

    // ---- conversations ----

    /** Conversations that hold messages, pinned first, then newest first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> result = new ArrayList<>();
        for (Map.Entry<String, Conversation> entry : conversations.entrySet()) {
            List<Message> list = messages.get(entry.getKey());
            if (list != null && !list.isEmpty()) {
                result.add(entry.getValue());
            }
        }
        Collections.sort(result, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        return result;
    }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Conversation> callback) {
        final Conversation conversation = getConversation(type, targetId);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(conversation);
                }
            }
        });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = getConversation(type, targetId);
        final Conversation.ConversationNotificationStatus result = conversation == null
                ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus();
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus notificationStatus,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        conversationFor(type, targetId).setNotificationStatus(notificationStatus);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(notificationStatus);
                }
            }
        });
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     final ResultCallback<Boolean> callback) {
        conversationFor(type, targetId).setTop(isTop);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        final boolean cleared;
        synchronized (this) {
            List<Message> list = messages.get(key(type, targetId));
            cleared = list != null;
            if (list != null) {
                list.clear();
                conversations.get(key(type, targetId)).setUnreadMessageCount(0);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(cleared);
                }
            }
        });
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          final ResultCallback<Boolean> callback) {
        Conversation conversation = getConversation(type, targetId);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        final boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
            messages.remove(key(type, targetId));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(removed);
                }
            }
        });
    }

    /** Removes every conversation of the given types (all types when none is given) with its messages. */
    public void clearConversations(final ResultCallback callback, Conversation.ConversationType... types) {
        synchronized (this) {
            for (Iterator<Map.Entry<String, Conversation>> it = conversations.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Conversation> entry = it.next();
                boolean match = types == null || types.length == 0;
                for (Conversation.ConversationType type : types == null ? new Conversation.ConversationType[0] : types) {
                    match |= entry.getValue().getConversationType() == type;
                }
                if (match) {
                    messages.remove(entry.getKey());
                    it.remove();
                }
            }
        }
        post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    /** Unread messages over the conversations of the given types. */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            for (Conversation.ConversationType type : types) {
                if (conversation.getConversationType() == type) {
                    count += conversation.getUnreadMessageCount();
                }
            }
        }
        return count;
    }

    // ---- blacklist ----

    public void getBlacklistStatus(String userId, final ResultCallback<BlacklistStatus> callback) {
        final BlacklistStatus result;
        synchronized (this) {
            result = blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    public void addToBlacklist(String userId, final OperationCallback callback) {
        synchronized (this) {
            blacklist.add(userId);
        }
        answer(callback, null);
    }

    public void removeFromBlacklist(String userId, final OperationCallback callback) {
        synchronized (this) {
            blacklist.remove(userId);
        }
        answer(callback, null);
    }

    private void answer(final OperationCallback callback, final ErrorCode error) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    // ---- chat rooms ----

    /** Joining needs a connection; a room's messages are not kept (defMessageCount is not replayed). */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        if (!isConnected() || TextUtils.isEmpty(chatRoomId)) {
            answer(callback, isConnected() ? ErrorCode.RC_CHATROOM_NOT_EXIST : ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        synchronized (this) {
            joinedChatRooms.add(chatRoomId);
            conversationFor(Conversation.ConversationType.CHATROOM, chatRoomId);
        }
        answer(callback, null);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        boolean joined;
        synchronized (this) {
            joined = joinedChatRooms.remove(chatRoomId);
        }
        answer(callback, joined ? null : ErrorCode.NOT_IN_CHATROOM);
    }
}
