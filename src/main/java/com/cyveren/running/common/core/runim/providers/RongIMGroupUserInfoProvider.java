/*
 * Gives the RongIM kit a member's name inside a group by reading the app's RongIMUserCache. A
 * cached user yields a GroupUserInfo built from its nickname. On a miss the method returns null
 * and starts a profile request, whose result refreshes RongIM's user-info cache with id, nickname
 * and photo. That result is not written to RongIMUserCache, so the next group lookup for the same
 * user again reads whatever that cache holds.
 */
package com.cyveren.running.common.core.runim.providers;

import android.net.Uri;
import android.text.TextUtils;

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
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.UserInfo;

public class RongIMGroupUserInfoProvider implements RongIM.GroupUserInfoProvider {

    private static RongIMGroupUserInfoProvider instance;

    private RongIMGroupUserInfoProvider() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RongIMGroupUserInfoProvider getInstance() {
        if (instance == null) {
            instance = new RongIMGroupUserInfoProvider();
        }
        return instance;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        GroupUserInfo groupUserInfo = null;
        // A null or empty userId skips both the cache lookup and the request, and null is
        // returned.
        if (!TextUtils.isEmpty(userId)) {
            RongIMUser rongIMUser = RongIMUserCache.get(userId);
            if (rongIMUser == null) {
                loadUserInfo(userId);
            } else {
                // The group-level name reuses the user's nickname; nothing group-specific is
                // fetched.
                groupUserInfo = new GroupUserInfo(groupId, userId, rongIMUser.getNick());
            }
        }
        return groupUserInfo;
    }

    public void loadUserInfo(String userId) {
        ProfileService profileService = new ProfileService(RunningApplication.getInstance());
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        // Dereferences the current user, so a null from getCurrentUser() throws
        // NullPointerException before any request is sent.
        params.put("ownId", UserManager.getCurrentUser().getId());
        profileService.request(URLConstants.BASE_URL+"/basic/user/getUser",
                params, new ResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                // Responses with no id are dropped, since there is nothing to key the kit's cache
                // entry on.
                if (entity == null || TextUtils.isEmpty(entity.getId())) {
                    return;
                }
                String image;
                // A null or empty image falls back to the fixed default photo URL.
                if (TextUtils.isEmpty(entity.getImage())) {
                    image = "http://www.runclub.example/images/default_photo.png";
                } else {
                    image = entity.getImage();
                }
                // This object only carries values into the UserInfo below; it is not stored
                // anywhere.
                RongIMUser rongIMUser = new RongIMUser(entity.getId(), image, entity.getNick(),
                        UserManager.getCurrentUser().getId());
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(rongIMUser.getId(), rongIMUser.getNick(), Uri.parse(image)));
            }
            @Override
            public void onFailed(String result) {

            }
        });
    }
}
