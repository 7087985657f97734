package com.cyveren.running.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat module's own settings file: the IM password, the avatar file and the app key last
 * logged in with. init must run before the others.
 */
public class SharePreferenceManager {
    private static final String KEY_PSW = "cached_psw";
    private static final String KEY_AVATAR_PATH = "cached_avatar_path";
    private static final String KEY_APP_KEY = "cached_app_key";

    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setCachedPsw(String psw) {
        sp.edit().putString(KEY_PSW, psw).apply();
    }

    public static void setCachedAvatarPath(String path) {
        sp.edit().putString(KEY_AVATAR_PATH, path).apply();
    }

    /** The app key last logged in with, "" before the first login. */
    public static String getCachedAppKey() {
        return sp.getString(KEY_APP_KEY, "");
    }

    public static void setCachedAppKey(String appKey) {
        sp.edit().putString(KEY_APP_KEY, appKey).apply();
    }
}
