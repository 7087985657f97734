// Stand-in for JMessage (JiGuang IM) Android SDK's cn.jpush.im.android.api.JMessageClient (plain stand-in, no JiGuang
// server). Conversations live in memory on this device; login answers success for any non-empty name and password
// (that user becomes "me"); a message sent is answered as sent and handed back to the registered event receivers
// (MessageEvent, or ChatRoomMessageEvent for a chat room), as it would reach this device's other end. Nothing else
// arrives unless a run calls receiveMessage().
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetNoDisurbListCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Keeps conversations, blacklist, no-disturb list and event receivers in static in-memory maps.
 * Callbacks and events are posted to the main looper, so results arrive after the call returns.
 */
public class JMessageClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private static final Map<String, UserInfo> blacklist = new LinkedHashMap<>();
    private static final Map<String, UserInfo> noDisturb = new LinkedHashMap<>();
    private static final Set<Object> receivers = new LinkedHashSet<>();
    private static Context context;
    private static boolean debugMode;
    private static int notificationFlag;
    private static UserInfo myInfo;
    private static int nextId = 1;

    /**
     * msgRoaming is ignored here, so no earlier messages are ever synced. In JMessage it turns on
     * message roaming from the server.
     */
    public static void init(Context appContext, boolean msgRoaming) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * The flag is stored but never read in this stub, so it changes nothing. In JMessage it
     * controls how message notifications are shown.
     */
    public static void setNotificationFlag(int flag) {
        notificationFlag = flag;
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            answer(callback, 871301, "Invalid parameters.");
            return;
        }
        myInfo = new UserInfo(userName, "");
        answer(callback, 0, "Success");
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /** Copies the given fields of info onto this device's user. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (myInfo == null) {
            answer(callback, 871300, "Have not logged in.");
            return;
        }
        if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) {
            myInfo.setNickname(info.getNickname());
        }
        if (field == UserInfo.Field.avatar || field == UserInfo.Field.all) {
            myInfo.setAvatarFile(info.getAvatarFile());
        }
        if (field == UserInfo.Field.extras || field == UserInfo.Field.all) {
            myInfo.getExtras().putAll(info.getExtras());
        }
        answer(callback, 0, "Success");
    }

    public static synchronized void registerEventReceiver(Object receiver) {
        receivers.add(receiver);
    }

    public static synchronized void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /**
     * The app key is ignored, so the same user name under two app keys maps to one conversation.
     * JMessage keeps cross-app conversations apart.
     */
    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        return conversations.get("single:" + userName);
    }

    public static synchronized Conversation getChatRoomConversation(long roomId) {
        return conversations.get("room:" + roomId);
    }

    /** Keeps a conversation made by Conversation.create... (not part of the app's calls). */
    public static synchronized void keepConversation(Conversation conversation) {
        conversations.put((conversation.isChatRoom() ? "room:" : "single:") + conversation.getTargetId(), conversation);
    }

    public static synchronized int nextMessageId() {
        return nextId++;
    }

    public static synchronized int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    /** The conversations kept on this device, the latest made first. */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.reverse(list);
        return list;
    }

    /** Answers the message's send-complete callback, then hands it to the event receivers. */
    public static void sendMessage(final Message message) {
        if (myInfo == null) {
            answer(message.getOnSendCompleteCallback(), 871300, "Have not logged in.");
            return;
        }
        answer(message.getOnSendCompleteCallback(), 0, "Success");
        post(message.getConversation().isChatRoom()
                ? new ChatRoomMessageEvent(Collections.singletonList(message)) : new MessageEvent(message));
    }

    /** For a run: a message from another user arriving in a conversation; handed to the event receivers. */
    public static Message receiveMessage(Conversation conversation, MessageContent content, String fromUser) {
        Message message = conversation.addReceivedMessage(content, fromUser);
        post(conversation.isChatRoom() ? new ChatRoomMessageEvent(Collections.singletonList(message)) : new MessageEvent(message));
        return message;
    }

    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        synchronized (JMessageClient.class) {
            for (String name : userNames) {
                blacklist.put(name, new UserInfo(name, ""));
            }
        }
        answer(callback, 0, "Success");
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        synchronized (JMessageClient.class) {
            for (String name : userNames) {
                blacklist.remove(name);
            }
        }
        answer(callback, 0, "Success");
    }

    public static void getBlacklist(final GetBlacklistCallback callback) {
        final List<UserInfo> list;
        synchronized (JMessageClient.class) {
            list = new ArrayList<>(blacklist.values());
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", list);
            }
        });
    }

    public static void getNoDisturblist(final GetNoDisurbListCallback callback) {
        final List<UserInfo> list;
        synchronized (JMessageClient.class) {
            list = new ArrayList<>(noDisturb.values());
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", list, new ArrayList<GroupInfo>());
            }
        });
    }

    /** Keeps UserInfo.setNoDisturb's choice in the no-disturb list. */
    public static void noDisturbChanged(UserInfo user, BasicCallback callback) {
        synchronized (JMessageClient.class) {
            if (user.getNoDisturb() == 1) {
                noDisturb.put(user.getUserName(), user);
            } else {
                noDisturb.remove(user.getUserName());
            }
        }
        answer(callback, 0, "Success");
    }

    static void answer(final BasicCallback callback, final int code, final String desc) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, desc);
            }
        });
    }

    /** Calls each receiver's public one-argument onEvent / onEventMainThread method that takes the event. */
    private static void post(final Object event) {
        final List<Object> targets;
        synchronized (JMessageClient.class) {
            targets = new ArrayList<>(receivers);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : targets) {
                    for (Method method : receiver.getClass().getMethods()) {
                        if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.invoke(receiver, event);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            } catch (InvocationTargetException e) {
                                throw new IllegalStateException(e.getCause());
                            }
                        }
                    }
                }
            }
        });
    }
}
