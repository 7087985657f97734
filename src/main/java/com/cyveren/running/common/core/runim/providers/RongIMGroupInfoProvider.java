/*
 * Supplies group details to the RongIM kit without blocking: getGroupInfo starts a group-info
 * request and returns null at once, and when the response arrives the group is pushed into
 * RongIM's group cache. getInstance hands out one shared instance.
 */
package com.cyveren.running.common.core.runim.providers;

import android.net.Uri;

import com.cyveren.running.common.callback.ResultCallback;
import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.find.creategroup.GroupInfoClient;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class RongIMGroupInfoProvider implements RongIM.GroupInfoProvider {

    private static  RongIMGroupInfoProvider instance;

    private RongIMGroupInfoProvider() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RongIMGroupInfoProvider getInstance() {
        if (instance == null) {
            instance = new RongIMGroupInfoProvider();
        }
        return instance;
    }

    @Override
    public Group getGroupInfo(String groupId) {
        // A new client, bound to the application context, is built for each lookup.
        GroupInfoClient groupInfoClient = new GroupInfoClient(RunningApplication.getInstance());
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);

        groupInfoClient.loadGroupInfo(params, new ResultCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo info) {
                if (info != null) {
                    // ImageUrlUtils maps the stored image value to the URL the kit is given.
                    Group group = new Group(info.getId(), info.getName(), Uri.parse(ImageUrlUtils.getImageUrl(info.getImg())));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });

        // Always null here; the kit gets the group later through refreshGroupInfoCache, and a
        // failed request or null info leaves its cache unchanged.
        return null;
    }
}
