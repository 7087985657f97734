/*
 * Answers RongIM's user lookups from the app's RongIMUserCache and keeps that cache and the kit's
 * cache filled from the profile endpoint. getUserInfo returns a UserInfo for a cached user, or
 * null otherwise. loadUserInfo posts the requested id together with the current user's id. On
 * success it stores a RongIMUser in RongIMUserCache and pushes the same id, nickname and photo to
 * RongIM through refreshUserInfoCache, so later lookups find the user in the cache.
 */
package com.cyveren.running.common.core.runim.providers;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cyveren.running.common.cache.RongIMUserCache;
import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.communicate.chat.entity.RongIMUser;
import com.cyveren.running.myprofile.service.ProfileService;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongIMUserInfoProvider implements RongIM.UserInfoProvider {

    private static RongIMUserInfoProvider instance;

    private RongIMUserInfoProvider() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RongIMUserInfoProvider getInstance() {
        if (instance == null) {
            instance = new RongIMUserInfoProvider();
        }
        return instance;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = null;
        // Logs each requested id at error level.
        Log.e("RongIMUserInfoProvider", userId);
        if (!TextUtils.isEmpty(userId)) {
            // A profile request is sent before the cache is checked, so cached users are also
            // reloaded in the background.
            loadUserInfo(userId);
            RongIMUser rongIMUser = RongIMUserCache.get(userId);
            if (rongIMUser == null) {
                loadUserInfo(userId);
            } else {
                // Entries stored by loadUserInfo always carry a non-empty image, either the user's
                // own or the default.
                userInfo =new UserInfo(rongIMUser.getId(), rongIMUser.getNick(), Uri.parse(rongIMUser.getImage()));
            }
        }
        return userInfo;
    }


    public void loadUserInfo(String userId) {
        ProfileService profileService = new ProfileService(RunningApplication.getInstance());
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        // Dereferences the current user, so a null from getCurrentUser() throws
        // NullPointerException before the request is sent.
        params.put("ownId", UserManager.getCurrentUser().getId());
        profileService.request(URLConstants.BASE_URL+"/basic/user/getUser",
                params, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                if (entity == null) {
                    return;
                }
                String image;
                // A null or empty image falls back to the fixed default photo URL.
                if (TextUtils.isEmpty(entity.getImage())) {
                    image = "http://www.runclub.example/images/default_photo.png";
                } else {
                    image = entity.getImage();
                }
                // Without an id, the response is neither cached nor sent to the kit.
                if (!TextUtils.isEmpty(entity.getId())) {
                    RongIMUser rongIMUser = new RongIMUser(entity.getId(), image, entity.getNick(),
                            UserManager.getCurrentUser().getId());
                    RongIMUserCache.put(rongIMUser);
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(rongIMUser.getId(), rongIMUser.getNick(), Uri.parse(image)));
                }
            }
            // Failures are ignored: nothing is cached, and the kit is not refreshed for this id.
            @Override
            public void onFailed(String result) {

            }
        });
    }
}
