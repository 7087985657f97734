/*
 * Answers RongIM's request for a group's members. It posts the group id with type 4 to the group
 * user list endpoint and turns each returned member into a kit UserInfo made of user id, nickname
 * and photo URI. The list reaches the kit through the callback passed in, not a return value, and
 * only once the request succeeds. getInstance hands out one shared instance.
 */
package com.cyveren.running.common.core.runim.providers;

import android.net.Uri;

import com.cyveren.running.common.callback.ListCallback;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.group.service.GroupMemberClient;
import com.cyveren.running.group.entity.GroupMemberEntity;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RongIMGroupMemberProvider implements RongIM.IGroupMembersProvider {

    private static RongIMGroupMemberProvider instance;

    private RongIMGroupMemberProvider() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RongIMGroupMemberProvider getInstance() {
        if (instance == null) {
            instance = new RongIMGroupMemberProvider();
        }
        return instance;
    }

    @Override
    public void getGroupMembers(String groupId, final RongIM.IGroupMemberCallback iGroupMemberCallback) {
        // A new client, bound to the application context, is built for each request.
        GroupMemberClient groupMemberClient = new GroupMemberClient(RunningApplication.getInstance());
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("type", 4);

        groupMemberClient.request(URLConstants.BASE_URL + "/group/user/list", params, new ListCallback<List<GroupMemberEntity>>() {
            @Override
            public void onSuccess(List<GroupMemberEntity> result) {
                List<UserInfo> userInfos = new ArrayList<>();
                if (result != null) {
                    for (GroupMemberEntity entity : result) {
                        // Null entries in the response are skipped rather than added, so the list
                        // can be shorter than the response.
                        UserInfo userInfo = null;
                        if (entity != null) {
                            // Only a null image falls back to the fixed default photo URL; an
                            // empty string is passed to Uri.parse as it is.
                            if (entity.getImage() == null) {
                                userInfo = new UserInfo(entity.getUserId(), entity.getNick(),
                                        Uri.parse("http://www.runclub.example/images/default_photo.png"));
                            } else {
                                userInfo = new UserInfo(entity.getUserId(), entity.getNick(), Uri.parse(entity.getImage()));
                            }
                            userInfos.add(userInfo);
                        }
                    }
                }
                // Called with an empty list when result is null; on failure this callback is never
                // invoked, so the kit gets no answer.
                iGroupMemberCallback.onGetGroupMembersResult(userInfos);
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }
}
