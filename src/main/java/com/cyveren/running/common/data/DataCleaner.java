package com.cyveren.running.common.data;

import com.cyveren.running.common.cache.RongIMUserCache;
import com.cyveren.running.common.db.UserInfoDao;

/**
 * Removes what was stored locally for the signed-in user when they sign out: the stored user
 * profiles and the chat user cache.
 */
public class DataCleaner {
    public static void clearUserData() {
        UserInfoDao.clear();
        RongIMUserCache.clear();
    }
}
