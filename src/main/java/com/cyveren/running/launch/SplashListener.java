package com.cyveren.running.launch;

import com.cyveren.running.common.entity.UserInfoEntity;

/**
 * Told when the splash has loaded the signed-in user's profile; null when it could not.
 */
public interface SplashListener {
    void onLoadSuccess(UserInfoEntity entity);
}
