package com.cyveren.running.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.communicate.chat.entity.RongIMUser;
import com.google.gson.Gson;

/**
 * Chat users (id, nick, avatar) already looked up, so RongIM can show them without asking the
 * server again. Kept in a preferences file, one JSON entry per user id.
 */
public class RongIMUserCache {
    private static final String PREFS = "rongim_user_cache";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return RunningApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached user, or null. */
    public static RongIMUser get(String userId) {
        String json = prefs().getString(userId, null);
        return json == null ? null : GSON.fromJson(json, RongIMUser.class);
    }

    /** Adds the user or replaces the entry of the same id. */
    public static void put(RongIMUser user) {
        if (user == null || user.getId() == null) {
            return;
        }
        prefs().edit().putString(user.getId(), GSON.toJson(user)).apply();
    }

    /** Drops a user who is no longer a friend, so the next lookup asks the server. */
    public static void removeFriend(String userId) {
        prefs().edit().remove(userId).apply();
    }

    /** Drops every cached user (on sign-out). */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
