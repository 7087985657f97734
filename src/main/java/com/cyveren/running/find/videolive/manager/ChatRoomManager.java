package com.cyveren.running.find.videolive.manager;

import android.net.Uri;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * The one chat room the user is in at a time (a live video or a race followed live), over the
 * RongIM client. It keeps the current user's UserInfo, which is attached to every message sent
 * into the room, and the room's viewer count as the screens last set it.
 */
public class ChatRoomManager {
    private static ChatRoomManager instance;

    private UserInfo mUserInfo;
    private String mRoomId;
    private int mViewerCount;

    private ChatRoomManager() {
    }

    public static synchronized ChatRoomManager getInstance() {
        if (instance == null) {
            instance = new ChatRoomManager();
        }
        return instance;
    }

    /**
     * Told how a message sent into the room went: onMessage with the sent content on success,
     * onResult with the error code otherwise.
     */
    public interface LiveMessageListener {
        void onResult(RongIMClient.ErrorCode code, MessageContent messageContent);

        void onMessage(MessageContent messageContent);
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * The current user as messages carry it; built from the signed-in user when not set yet,
     * null when nobody is signed in.
     */
    public UserInfo getCurrentUserInfo() {
        if (mUserInfo == null) {
            refreshUserInfo();
        }
        return mUserInfo;
    }

    /**
     * Rebuilds the current user's UserInfo after the profile (nick or picture) changed.
     */
    public void refreshUserInfo() {
        UserInfoEntity user = UserManager.getCurrentUser();
        if (user != null) {
            String image = user.getImage();
            mUserInfo = new UserInfo(user.getId(), user.getNick(), image == null ? null : Uri.parse(image));
        }
    }

    /**
     * Enters the chat room roomId, fetching its last defMessageCount messages.
     */
    public void joinRoom(String roomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        mRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    /**
     * Leaves the room joined last; the callback hears success at once when no room was joined.
     */
    public void quitRoom(RongIMClient.OperationCallback callback) {
        String roomId = mRoomId;
        mRoomId = null;
        mViewerCount = 0;
        if (roomId == null) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    /**
     * Sends content into the room joined last, carrying the current user's info. listener may be
     * null.
     */
    public void sendMessage(final MessageContent content, final LiveMessageListener listener) {
        if (mRoomId == null) {
            if (listener != null) {
                listener.onResult(RongIMClient.ErrorCode.UNKNOWN, content);
            }
            return;
        }
        if (content.getUserInfo() == null) {
            content.setUserInfo(getCurrentUserInfo());
        }
        Message message = Message.obtain(mRoomId, Conversation.ConversationType.CHATROOM, content);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (listener != null) {
                    listener.onMessage(content);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (listener != null) {
                    listener.onResult(errorCode, content);
                }
            }
        });
    }

    public void setViewerCount(int viewerCount) {
        mViewerCount = viewerCount;
    }

    public int getViewerCount() {
        return mViewerCount;
    }

    /**
     * Counts one more viewer: called for each join notification that arrives in the room.
     */
    public void refreshViewerCount() {
        mViewerCount++;
    }
}
