package com.cyveren.running.chat.database;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM user logged in on this device, one entry per user name and app key. Saved entries are
 * kept for the life of the process.
 */
public class UserEntry {
    private static final Map<String, UserEntry> SAVED = new HashMap<>();

    public final String username;
    public final String appKey;

    public UserEntry(String username, String appKey) {
        this.username = username;
        this.appKey = appKey;
    }

    private static String key(String username, String appKey) {
        return username + "\u0000" + appKey;
    }

    /** The saved entry for this user name and app key, or null. */
    public static UserEntry getUser(String username, String appKey) {
        synchronized (SAVED) {
            return SAVED.get(key(username, appKey));
        }
    }

    public void save() {
        synchronized (SAVED) {
            SAVED.put(key(username, appKey), this);
        }
    }
}
