/*
 * Supplies RongIM with user names and avatars from RongIMUserCache. On a cache miss getUserInfo
 * returns null and starts a network fetch; a successful fetch stores the user in the cache and
 * pushes it to the SDK through refreshUserInfoCache, so the details show up once the SDK
 * refreshes. The instance is created on the first getInstance call.
 */
package com.cyveren.running.common.core.runim;

import android.net.Uri;
import android.text.TextUtils;

import com.cyveren.running.common.cache.RongIMUserCache;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.communicate.chat.entity.RongIMUser;
import com.cyveren.running.myprofile.service.UserInfoService;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 用户信息提供者
 */
public class RongIMUserInfoProvider implements RongIM.UserInfoProvider {

    private static RongIMUserInfoProvider instance;

    public static RongIMUserInfoProvider getInstance() {
        if (instance == null) {
            instance = new RongIMUserInfoProvider();
        }
        return instance;
    }

    private RongIMUserInfoProvider() {
    }

    @Override
    public UserInfo getUserInfo(String id) {
        io.rong.imlib.model.UserInfo userInfo = null;
        // An empty id returns null without fetching, and each call that misses the cache starts
        // its own request.
        if (!TextUtils.isEmpty(id)) {
            RongIMUser rongIMUser = RongIMUserCache.get(id);
            if (rongIMUser == null) {
                loadUserInfo(id);
            } else {
                // Cached entries are built with the default avatar whenever the image is empty, so
                // the parsed URI always has text.
                userInfo = new io.rong.imlib.model.UserInfo(rongIMUser.getId(), rongIMUser.getNick(), Uri.parse(rongIMUser.getImage()));
            }
        }
        return userInfo;
    }

    public void loadUserInfo(String id) {
        UserInfoService userInfoService = new UserInfoService(RunningApplication.getInstance());
        RequestParams requestParams = new RequestParams();
        // Sends the requested account as accountId and the logged-in user as ownId.
        requestParams.put("accountId", id);
        requestParams.put("ownId", UserManager.getCurrentUser().getId());
        userInfoService.getUser(URLConstants.BASE_URL + "/basic/user/getUser", requestParams, new NetCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (userInfoEntity != null) {
                    String avatar;
                    if (TextUtils.isEmpty(userInfoEntity.getImage())) {
                        avatar = "http://images.example/default_photo.png";
                    } else {
                        avatar = userInfoEntity.getImage();
                    }
                    String name = userInfoEntity.getNick();
                    // Entities without an id are dropped and never cached; each stored user is
                    // tagged with the current user's id.
                    if (!TextUtils.isEmpty(userInfoEntity.getId())) {
                        RongIMUser rongIMUser = new RongIMUser(userInfoEntity.getId(), avatar, name,
                                UserManager.getCurrentUser().getId());
                        //缓存RongIMUser
                        RongIMUserCache.put(rongIMUser);
                        //刷新用户信息缓存
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(rongIMUser.getId(), rongIMUser.getNick(), Uri.parse(avatar)));
                    }
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }
}
