package com.cyveren.running.group.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.communicate.chat.utils.ConversationSettings;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

/**
 * What the phone keeps about the user's groups, and the notices the group chat gets when the
 * group changes: the groups joined and each group's last notice are kept in the "group_cache"
 * preferences; members added or removed and new notices are announced in the group's chat as
 * information messages.
 */
public final class GroupCacheUtils {
    private static final String PREFS = "group_cache";
    private static final String KEY_JOINED = "joined_groups";
    private static final String KEY_LAST_NOTICE = "last_notice_";

    private GroupCacheUtils() {
    }

    private static SharedPreferences prefs() {
        return RunningApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Remembers that the user is now in the group.
     */
    public static void addJoinedGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        Set<String> joined = new HashSet<>(prefs().getStringSet(KEY_JOINED, new HashSet<String>()));
        joined.add(groupId);
        prefs().edit().putStringSet(KEY_JOINED, joined).apply();
    }

    /**
     * Forgets the group after the user left it: its membership and its last notice.
     */
    public static void clearGroupData(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        Set<String> joined = new HashSet<>(prefs().getStringSet(KEY_JOINED, new HashSet<String>()));
        joined.remove(groupId);
        prefs().edit().putStringSet(KEY_JOINED, joined).remove(KEY_LAST_NOTICE + groupId).apply();
    }

    /**
     * Deletes the group chat's messages on this phone.
     */
    public static void clearGroupMessages(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        ConversationSettings.clearMessages(Conversation.ConversationType.GROUP, groupId);
    }

    /**
     * Tells the group chat who was added.
     */
    public static void addMembers(String groupId, List<String> names) {
        if (names == null || names.isEmpty()) return;
        sendInformation(groupId, TextUtils.join("、", names) + "加入了群组");
    }

    /**
     * Tells the group chat who was removed.
     */
    public static void removeMembers(List<String> names, String groupId) {
        if (names == null || names.isEmpty()) return;
        sendInformation(groupId, TextUtils.join("、", names) + "被移出了群组");
    }

    /**
     * Keeps the group's latest notice text.
     */
    public static void saveLastNotice(String groupId, String content) {
        if (TextUtils.isEmpty(groupId)) return;
        prefs().edit().putString(KEY_LAST_NOTICE + groupId, content).apply();
    }

    /**
     * Keeps a newly published notice and announces it in the group chat.
     */
    public static void sendNoticeMessage(String groupId, String content) {
        saveLastNotice(groupId, content);
        sendInformation(groupId, content);
    }

    private static void sendInformation(String groupId, String text) {
        if (TextUtils.isEmpty(groupId)) return;
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId,
                InformationNotificationMessage.obtain(text), null, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer messageId) {
                    }

                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}
