/*
 * Singleton that supplies group-member details to Rong IM. An empty user id gives null. A user
 * found in RongIMUserCache gives a GroupUserInfo with their nick as the group nickname. Any other
 * user gives null now, while the profile is fetched in the background. A fetched profile goes to
 * Rong's user cache, not its group-user cache. The RongIMUser built there is only used to form
 * that UserInfo.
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
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.UserInfo;

public class RongIMGroupUserInfoProvider implements RongIM.GroupUserInfoProvider {
    private static RongIMGroupUserInfoProvider instance;
    private RongIMGroupUserInfoProvider() {}

    public static RongIMGroupUserInfoProvider getInstance() {
        if (instance == null) {
            instance = new RongIMGroupUserInfoProvider();
        }
        return instance;
    }
    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        GroupUserInfo groupUserInfo = null;
        // A null or empty id returns null without sending a request.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }else {
            RongIMUser rongIMUser = RongIMUserCache.get(userId);
            if (rongIMUser == null) {
                // For a user not in the cache this call returns null. The fetch below fills in
                // details later.
                loadUserInfo(userId);
            }else {
                // The user's own nick becomes their group nickname.
                groupUserInfo = new GroupUserInfo(groupId,userId,rongIMUser.getNick());
            }

        }
        return groupUserInfo;
    }

    /**
     * Needs a signed-in user, because that user's id is sent as ownId and again given to the
     * RongIMUser.
     */
    public void loadUserInfo(String id) {
        UserInfoService userInfoService = new UserInfoService(RunningApplication.getInstance());
        RequestParams params = new RequestParams();
        params.put("accountId",id);
        params.put("ownId", UserManager.getCurrentUser().getId());
        userInfoService.getUser(URLConstants.BASE_URL + "/basic/user/getUser", params, new NetCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity response) {
                // Replies with no id are dropped.
                if(response!=null&&!TextUtils.isEmpty(response.getId())){
                    String image_url ;
                    // A fixed default photo URL is used when the profile has no image.
                    if(TextUtils.isEmpty(response.getImage())){
                        image_url = "http://www.running-app.example/app/default_photo.png";
                    }else {
                        image_url = response.getImage();
                    }

                    RongIMUser rongIMUser = new RongIMUser(response.getId(),image_url,response.getNick(), UserManager.getCurrentUser().getId());
                    // The name comes from the reply's nick, and the image from the chosen URL or
                    // the default.
                    RongIM.getInstance().refreshUserInfoCache
                            (new UserInfo(rongIMUser.getId(), rongIMUser.getNick(), Uri.parse(image_url)));
                }

            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

}
