/*
 * Wires the RongIM chat SDK into the app through one process-wide instance that init creates;
 * until init runs, getInstance returns null. Creating the instance registers the conversation,
 * connection and user/group info listeners, the input extensions, and the custom message types and
 * templates. connect then logs in with the current user's token, and on success sufixRongIMInit
 * publishes the local user's profile and sets the unread-count listener and the location provider.
 * Portrait and message taps are routed to profile, group or map screens. A location request parks
 * its callback in mLastLocationCallback for later pickup, and being kicked offline tears down the
 * session and returns to login.
 */
package com.cyveren.running.common.core.runim;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.cyveren.running.common.data.DataCleaner;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.communicate.chat.provider.ChatInputProvider;
import com.cyveren.running.communicate.chat.provider.PPMessageTemplate;
import com.cyveren.running.communicate.chat.activity.RongIMLocationSelectMapActivity;
import com.cyveren.running.communicate.chat.activity.RongIMLocationShowActivity;
import com.cyveren.running.find.videolive.manager.ChatRoomManager;
import com.cyveren.running.group.activity.GroupInfoActivity;
import com.cyveren.running.group.entity.GroupMessage;
import com.cyveren.running.group.entity.GroupProfileEntity;
import com.cyveren.running.group.utils.ConversationListListener;
import io.rong.imkit.GroupInviteMessage;
import com.cyveren.running.group.utils.GroupInviteTemplate;
import io.rong.imkit.GroupProfileMessage;
import com.cyveren.running.group.utils.GroupProfileTemplate;
import com.cyveren.running.group.view.GroupMessageTemplate;
import com.cyveren.running.home.activity.MainHomeActivity;
import com.cyveren.running.login.activity.LoginActivity;
import com.cyveren.running.otherhomepage.activity.OtherHomePageActivity;
import com.cyveren.running.selfdynamic.activity.SelfDynamicListActivity;

import com.openeyes.base.app.ActivityStack;

import io.rong.imkit.GiftMessage;
import io.rong.imkit.LiveLocationMessage;
import io.rong.imkit.LivePathGpsMessage;
import io.rong.imkit.PPEventMessage;
import io.rong.imkit.PPLivePushMessage;
import io.rong.imkit.PPMessage;
import io.rong.imkit.PPProfileEntity;
import io.rong.imkit.PPProfileMessage;
import io.rong.imkit.PPRunMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * 本类用于管理融云及自定义拓展IM聊天
 */
public class RongIMSetters implements RongIM.ConversationBehaviorListener, RongIM.LocationProvider, RongIMClient.ConnectionStatusListener {

    public static final String RONGIM_CON_SUCCESS = "rong_con_success";

    /**
     * Created only by init, using double-checked locking; getInstance hands back this field as-is.
     */
    private static RongIMSetters mRongIMSetters;

    /**
     * Written by onStartLocation and read back through getmLastLocationCallback; only the latest
     * request is held, so a second location pick replaces the first callback.
     */
    private LocationCallback mLastLocationCallback;
    /**
     * The context given to init; onChanged uses it to start LoginActivity and does nothing while
     * it is null.
     */
    private Context mContext;

    /**
     * Listener and message-type registration run once, because init builds at most one instance.
     */
    private RongIMSetters(Context context) {
        mContext = context;
        initListener();
        preInitRongIM();
    }

    /**
     * The outer null test skips locking once the instance exists, and the inner test stops two
     * racing threads from each building one; later calls ignore their context argument.
     */
    public static void init(Context context) {
        if (mRongIMSetters == null) {
            synchronized (RongIMSetters.class) {
                if (mRongIMSetters == null) {
                    mRongIMSetters = new RongIMSetters(context);
                }
            }
        }
    }

    public static RongIMSetters getInstance() {
        return mRongIMSetters;
    }

    private void initListener() {
        //点击会话头像的事件处理
        RongIM.setConversationBehaviorListener(this);
        //会话列表头像点击事件
        RongIM.setConversationListBehaviorListener(new ConversationListListener());
        //消息接收事件
        RongIM.setOnReceiveMessageListener(RongIMReceiverListener.getInstance());
        //连接状态监听
        RongIM.setConnectionStatusListener(this);
        //设置用户信息提供者
        RongIM.setUserInfoProvider(RongIMUserInfoProvider.getInstance(), true);
        //设置群组信息提供者
        RongIM.setGroupInfoProvider(RongIMGroupInfoProvider.getInstance(), true);
        //设置群成员信息提供者
        RongIM.setGroupUserInfoProvider(RongIMGroupUserInfoProvider.getInstance(), true);
    }

    public void preInitRongIM() {
        // One array is shared by private and group conversations, so both show image, camera,
        // location and the custom chat entry in that order.
        InputProvider.ExtendProvider[] provider = {
                new ImageInputProvider(RongContext.getInstance()),//图片
                new CameraInputProvider(RongContext.getInstance()),//相机
                new LocationInputProvider(RongContext.getInstance()),//位置
                new ChatInputProvider(RongContext.getInstance()),
        };

        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.GROUP, provider);


        RongIM.registerMessageType(PPMessage.class);
        RongIM.registerMessageType(PPRunMessage.class);
        RongIM.registerMessageType(PPProfileMessage.class);
        RongIM.registerMessageType(LiveLocationMessage.class);
        // Each template is registered next to its message type so the custom content can be drawn
        // in the conversation view.
        RongIM.registerMessageTemplate(new PPMessageTemplate());
        RongIM.registerMessageType(LivePathGpsMessage.class);
        RongIM.registerMessageType(GiftMessage.class);
        //群模板
        RongIM.registerMessageType(GroupMessage.class);
        RongIM.registerMessageTemplate(new GroupMessageTemplate());
        //群名片
        RongIM.registerMessageType(GroupProfileMessage.class);
        RongIM.registerMessageTemplate(new GroupProfileTemplate());
        //群组邀请
        RongIM.registerMessageType(GroupInviteMessage.class);
        RongIM.registerMessageTemplate(new GroupInviteTemplate());
        //事件消息
        RongIM.registerMessageType(PPEventMessage.class);
        RongIM.registerMessageType(PPLivePushMessage.class);
    }

    /**
     * 登录
     */
    public void connect(final OnRongIMConnectListener listener) {
        // Assumes a current user exists; its token is the credential passed to RongIM.connect.
        String token = UserManager.getCurrentUser().getToken();
        // Connects only with a non-empty token and only when the running process name equals the
        // package name, i.e. the main process; otherwise nothing happens and the listener is never
        // called.
        if (!TextUtils.isEmpty(token) && RunningApplication.getInstance().getApplicationInfo().packageName.equals(RunningApplication.getCurProcessName(RunningApplication.getInstance().getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    if (listener != null) {
                        listener.onTokenIncorrect();
                    }
                }

                @Override
                public void onSuccess(String userId) {
                    // Local setup runs before the listener is told of success, so the current user
                    // info and location provider are already set when the caller reacts.
                    sufixRongIMInit(userId);
                    if (listener != null) {
                        listener.onConnectSuccess(userId);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (listener != null) {
                        listener.onError(errorCode);
                    }
                }
            });
        }
    }

    final void sufixRongIMInit(String userId) {
        Log.d("LoginActivity", "userid:" + userId);

        // The profile is looked up by the app's account id, while the RongIM user id comes from
        // the connect callback; both are combined into the published UserInfo.
        String accountId = UserManager.getCurrentUser().getId();

        // Assumes the local database already holds this account's profile.
        UserInfoEntity userInfoEntity = UserInfoDao.getUserInfo(accountId);

        //设置用户信息，相当于提供自己的用户信息提供者
        String nick = userInfoEntity.getNick();
        int runningCode = userInfoEntity.getRunningcode();
        // An empty nick falls back to the running code, e.g. a runningcode of 10023 yields the
        // name "10023"; a null image falls back to the default photo URL.
        if (TextUtils.isEmpty(nick)) {
            nick = String.valueOf(runningCode);
        }
        io.rong.imlib.model.UserInfo currentUserInfo = new io.rong.imlib.model.UserInfo(userId,
                nick,
                Uri.parse(userInfoEntity.getImage() == null ? "http://images.example/default_photo.png"
                        : userInfoEntity.getImage()));
        //设置当前用户信息，便于发送消息时使用
        RongIM.getInstance().setCurrentUserInfo(currentUserInfo);
        // The same UserInfo object is shared with ChatRoomManager so chat rooms show the same
        // identity.
        ChatRoomManager.getInstance().setUserInfo(currentUserInfo);
        //设置消息体内是否携带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        //设置未读消息数变化的监听器
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(RongIMReceiverListener.getInstance(), Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
        //设置地理位置提供者
        RongIM.setLocationProvider(this);
    }

    /**
     * 退出登陆
     */
    public void logout() {
        RongIM.getInstance().logout();
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
        // Stored on the singleton so the map activity can fetch it and hand back the chosen
        // location; NEW_TASK is set because the context may not be an activity.
        getInstance().setmLastLocationCallback(locationCallback);
        Intent intent = new Intent(context, RongIMLocationSelectMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public LocationCallback getmLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setmLastLocationCallback(LocationCallback mLastLocationCallback) {
        this.mLastLocationCallback = mLastLocationCallback;
    }

    /**
     * 用户头像点击
     *
     * @param context          context
     * @param conversationType 会话类型
     * @param userInfo         点击的用户信息
     * @return 事件是否被处理
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // A null userInfo returns false, leaving the tap to the SDK's default handling.
        boolean result = false;
        if (userInfo != null) {
            String accountId = UserManager.getCurrentUser().getId();
            String searchId = userInfo.getUserId();
            boolean isSelf = TextUtils.equals(searchId, accountId);
            //自己
            Intent intent = new Intent(context, isSelf ? SelfDynamicListActivity.class : OtherHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_userId", isSelf ? accountId : searchId);
            intent.putExtras(bundle);
            context.startActivity(intent);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Dispatches on the content's class; unmatched types, and entities with an empty id,
        // return false so the SDK handles the click.
        boolean result = false;
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, RongIMLocationShowActivity.class);
            // The whole location content is passed as the "location" extra for the show screen to
            // read.
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            result = true;
        } else if (message.getContent() instanceof PPProfileMessage) {
            Gson gson = new Gson();
            // The profile card carries JSON text, which is parsed into PPProfileEntity; its id
            // names the account to open.
            PPProfileEntity profileEntity = gson.fromJson(((PPProfileMessage) message.getContent()).getContent(), PPProfileEntity.class);
            String accountId = profileEntity.getId();
            if (!TextUtils.isEmpty(accountId)) {
                Intent intent = new Intent(context, OtherHomePageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_userId", accountId);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                result = true;
            }
        } else if (message.getContent() instanceof GroupProfileMessage) {
            Gson gson = new Gson();
            GroupProfileMessage groupProfileMessage = (GroupProfileMessage) message.getContent();
            String content = groupProfileMessage.getContent();
            // Group cards and group invites both carry GroupProfileEntity JSON; only the invite
            // branch adds "invite" = true to the bundle.
            GroupProfileEntity entity = gson.fromJson(content, GroupProfileEntity.class);
            String groupId = entity.getId();
            if (!TextUtils.isEmpty(groupId)) {
                Intent intent = new Intent(context, GroupInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupId);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                result = true;
            }
        }else if (message.getContent() instanceof GroupInviteMessage) {
            //群聊邀请
            Gson gson = new Gson();
            GroupInviteMessage msg = (GroupInviteMessage) message.getContent();
            String content = msg.getContent();
            GroupProfileEntity entity = gson.fromJson(content, GroupProfileEntity.class);
            String groupId = entity.getId();
            if (!TextUtils.isEmpty(groupId)) {
                Intent intent = new Intent(context, GroupInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupId);
                bundle.putBoolean("invite", true);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        //当其他地方登录时，当前的账户跳转到登陆界面
        if (ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue() == connectionStatus.getValue()) {
            if (mContext != null) {
                ToastUtils.getInstance().show("\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u5730\u65b9\u767b\u9646\uff0c\u60a8\u88ab\u8feb\u4e0b\u7ebf\uff01");
                // The login intent is built first but started last, after the RongIM logout, the
                // logged-in flag reset and the user-data wipe, so the login screen opens on a
                // cleared session.
                ActivityStack.getInstance().finishAll();
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                RongIMSetters.getInstance().logout();
                UserManager.setLoggedIn(false);
                DataCleaner.clearUserData();

                // Runs after the earlier finishAll and leaves MainHomeActivity open beneath the
                // login screen.
                ActivityStack.getInstance().finishAllExcept(MainHomeActivity.class);
                mContext.startActivity(intent);
            }
        }
    }
}
