// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (plain stand-in, no RongCloud server). It runs over the
// in-memory RongIMClient: messages sent are stored in their conversation and handed back to the app's receive
// listener, to the extension modules and to the unread-count listener; the sender's user info (and for groups the
// group's and the member's) is looked up in the caches the app refreshes, asking the app's providers on a miss.
// startPrivateChat/startGroupChat send the IMKit's conversation intent (rong://<package>/conversation/<type>)
// when some activity takes it (the app's host of io.rong.imkit.fragment.ConversationFragment). Each message sent
// or received is posted on RongContext's event bus, so an open conversation shows it.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface LocationProvider {
        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM INSTANCE = new RongIM();

    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private static final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> inputProviders = new HashMap<>();
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;
    private static LocationProvider locationProvider;
    private static boolean cacheUserInfo;
    private static boolean cacheGroupInfo;
    private static boolean cacheGroupUserInfo;

    private final Map<String, UserInfo> userCache = new LinkedHashMap<>();
    private final Map<String, Group> groupCache = new LinkedHashMap<>();
    private final Map<String, GroupUserInfo> groupUserCache = new LinkedHashMap<>();
    private IGroupMembersProvider groupMembersProvider;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    private boolean newComingMessageIcon;
    private OnReceiveUnreadCountChangedListener unreadCountListener;
    private Conversation.ConversationType[] unreadCountTypes = new Conversation.ConversationType[0];
    private int lastUnreadCount;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Sets up the client and the IMKit context, and routes every received message through RongIM. */
    public static void init(Context context) {
        RongIMClient.init(context);
        RongContext.init(context);
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                return INSTANCE.onReceived(message, left);
            }
        });
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                if (status == ConnectionStatus.DISCONNECTED) {
                    for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                        module.onDisconnect();
                    }
                }
                if (connectionStatusListener != null) {
                    connectionStatusListener.onChanged(status);
                }
            }
        });
        String appKey = null;
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            appKey = meta == null ? null : meta.getString("RONG_CLOUD_APP_KEY");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            appKey = null;
        }
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onInit(appKey);
        }
    }

    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            }

            @Override
            public void onSuccess(String userId) {
                for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                    module.onConnect(token);
                }
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    // ---- registration ----

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (messageTypes) {
            if (!messageTypes.contains(type)) {
                messageTypes.add(type);
            }
        }
    }

    /** The template serves the content class its @ProviderTag names. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("ProviderTag not found: " + provider.getClass().getName());
        }
        synchronized (templates) {
            templates.put(tag.messageContent(), provider);
        }
    }

    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        inputProviders.put(type, providers == null ? null : providers.clone());
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
        cacheGroupUserInfo = isCacheGroupUserInfo;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    /** The template registered for a content class; null when the app registered none. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        synchronized (templates) {
            return templates.get(type);
        }
    }

    /**
     * The "+" entries of a conversation of this type: those the app reset, else those of the registered extension
     * modules (DefaultExtensionModule gives pictures, camera, and location when a location provider is set).
     */
    public static InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] providers = inputProviders.get(type);
        if (providers != null) {
            return providers;
        }
        List<InputProvider.ExtendProvider> entries = new ArrayList<>();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                entries.addAll(((DefaultExtensionModule) module).getPluginModules(type));
            }
        }
        return entries.toArray(new InputProvider.ExtendProvider[0]);
    }

    /** Tells open conversations (RongContext's event bus) that a message was sent or received. */
    private static void postMessageEvent(Message message) {
        if (RongContext.getInstance() != null && message != null) {
            RongContext.getInstance().getEventBus().post(message);
        }
    }

    /** The provider the location plugin asks for a place. */
    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        this.groupMembersProvider = provider;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        this.currentUserInfo = userInfo;
        if (userInfo != null) {
            refreshUserInfoCache(userInfo);
        }
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        this.messageAttachedUserInfo = attached;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        this.newComingMessageIcon = enable;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        this.unreadCountListener = listener;
        this.unreadCountTypes = types == null ? new Conversation.ConversationType[0] : types.clone();
        this.lastUnreadCount = RongIMClient.getInstance().getUnreadCount(unreadCountTypes);
        if (listener != null) {
            listener.onMessageIncreased(lastUnreadCount);
        }
    }

    // ---- user and group info ----

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            synchronized (userCache) {
                userCache.put(userInfo.getUserId(), userInfo);
            }
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null && group.getId() != null) {
            synchronized (groupCache) {
                groupCache.put(group.getId(), group);
            }
        }
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        if (groupUserInfo != null) {
            synchronized (groupUserCache) {
                groupUserCache.put(groupUserInfo.getGroupId() + "/" + groupUserInfo.getUserId(), groupUserInfo);
            }
        }
    }

    /** The cached user, else the provider's answer (kept when caching is on); null when neither knows the user. */
    public UserInfo findUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        synchronized (userCache) {
            UserInfo cached = userCache.get(userId);
            if (cached != null) {
                return cached;
            }
        }
        UserInfo info = userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            refreshUserInfoCache(info);
        }
        return info;
    }

    Group findGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        synchronized (groupCache) {
            Group cached = groupCache.get(groupId);
            if (cached != null) {
                return cached;
            }
        }
        Group group = groupInfoProvider == null ? null : groupInfoProvider.getGroupInfo(groupId);
        if (group != null && cacheGroupInfo) {
            refreshGroupInfoCache(group);
        }
        return group;
    }

    GroupUserInfo findGroupUserInfo(String groupId, String userId) {
        synchronized (groupUserCache) {
            GroupUserInfo cached = groupUserCache.get(groupId + "/" + userId);
            if (cached != null) {
                return cached;
            }
        }
        GroupUserInfo info = groupUserInfoProvider == null ? null : groupUserInfoProvider.getGroupUserInfo(groupId, userId);
        if (info != null && cacheGroupUserInfo) {
            refreshGroupUserInfoCache(info);
        }
        return info;
    }

    // ---- receiving ----

    /**
     * A message from the client: the sender's info is filled in from the caches and providers (in a group, with
     * the member's group nickname), the conversation gets its title and portrait, then the message goes to the
     * app's listener, the extension modules and, when the unread count of the watched types changed, the unread
     * listener.
     */
    private boolean onReceived(Message message, int left) {
        MessageContent content = message.getContent();
        if (content != null && content.getUserInfo() == null) {
            UserInfo sender = findUserInfo(message.getSenderUserId());
            if (sender != null && message.getConversationType() == Conversation.ConversationType.GROUP) {
                GroupUserInfo member = findGroupUserInfo(message.getTargetId(), sender.getUserId());
                if (member != null && !TextUtils.isEmpty(member.getNickname())) {
                    sender = new UserInfo(sender.getUserId(), member.getNickname(), sender.getPortraitUri());
                }
            }
            content.setUserInfo(sender);
        }
        Conversation conversation = RongIMClient.getInstance().getConversation(message.getConversationType(), message.getTargetId());
        if (conversation != null) {
            if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                Group group = findGroupInfo(message.getTargetId());
                if (group != null) {
                    conversation.setConversationTitle(group.getName());
                    conversation.setPortraitUrl(group.getPortraitUri() == null ? null : group.getPortraitUri().toString());
                }
            } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                UserInfo target = findUserInfo(message.getTargetId());
                if (target != null) {
                    conversation.setConversationTitle(target.getName());
                    conversation.setPortraitUrl(target.getPortraitUri() == null ? null : target.getPortraitUri().toString());
                }
            }
        }
        boolean handled = receiveMessageListener != null && receiveMessageListener.onReceived(message, left);
        postMessageEvent(message);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onReceivedMessage(message);
        }
        if (unreadCountListener != null) {
            int count = RongIMClient.getInstance().getUnreadCount(unreadCountTypes);
            if (count != lastUnreadCount) {
                lastUnreadCount = count;
                unreadCountListener.onMessageIncreased(count);
            }
        }
        return handled;
    }

    // ---- sending ----

    private void attachUserInfo(MessageContent content) {
        if (messageAttachedUserInfo && content != null && content.getUserInfo() == null && currentUserInfo != null) {
            content.setUserInfo(currentUserInfo);
        }
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        attachUserInfo(message.getContent());
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
        postMessageEvent(message);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        attachUserInfo(content);
        RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
        postMessageEvent(Message.obtain(targetId, type, content));
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        attachUserInfo(content);
        RongIMClient.getInstance().sendImageMessage(type, targetId, content, pushContent, pushData, callback);
        postMessageEvent(Message.obtain(targetId, type, content));
    }

    // ---- conversations ----

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public List<Conversation> getConversationList() {
        return RongIMClient.getInstance().getConversationList();
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }

    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        return RongIMClient.getInstance().getLatestMessages(type, targetId, count);
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        return RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count);
    }

    public void clearConversations(RongIMClient.ResultCallback callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().clearConversations(callback, types);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    // ---- opening a conversation ----

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    /**
     * Makes the conversation the one the input plugins send to and sends the IMKit's conversation intent; with no
     * activity to take it nothing opens.
     */
    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException("context and targetId must not be empty");
        }
        Conversation conversation = Conversation.obtain(type, targetId, title);
        InputProvider.ExtendProvider[] providers = inputProviders.get(type);
        if (providers != null) {
            for (InputProvider.ExtendProvider provider : providers) {
                provider.setCurrentConversation(conversation);
            }
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
