/*
 * Lazily created singleton that Rong IM asks for group details. Each lookup returns null right
 * away and starts a request for the group. On a non-null reply it builds a Group from the id, the
 * name and the image URL, and puts it into Rong's group cache. That cache refresh is the only way
 * the data reaches Rong.
 */
package com.cyveren.running.common.core.runim;

import android.net.Uri;

import com.cyveren.running.common.image.ImageUrlUtils;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.creategroup.GroupService;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class RongIMGroupInfoProvider implements RongIM.GroupInfoProvider {
    private static RongIMGroupInfoProvider instance;
    private RongIMGroupInfoProvider() {}
    public static RongIMGroupInfoProvider getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new RongIMGroupInfoProvider();
        }
        return instance;
    }
    @Override
    public Group getGroupInfo(final String groupId) {
        // Every lookup sends a new request, even for a group that was asked for before.
        GroupService groupService = new GroupService(RunningApplication.getInstance());
        RequestParams params = new RequestParams();
        params.put("groupId",groupId);
        groupService.getGroupInfo(params, new NetCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo response) {
                if(response!=null){
                    // The stored image value goes through ImageUrlUtils to get a full URL before
                    // it becomes a Uri.
                    Group group = new Group(response.getId(),response.getName(), Uri.parse(ImageUrlUtils.getImageUrl(response.getImg())));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
        // Returns null straight away. The group reaches Rong only through the cache refresh above.
        return null;
    }
}
