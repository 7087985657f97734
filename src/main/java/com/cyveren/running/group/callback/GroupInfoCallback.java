package com.cyveren.running.group.callback;

import com.cyveren.running.group.entity.GroupInfoEntity;
import com.cyveren.running.group.entity.MemberEntity;

import java.util.List;

/**
 * What GroupController reports to the group info page: the group's details and its members for
 * the member grid.
 */
public interface GroupInfoCallback {
    void onLoadGroupInfoSuccess(GroupInfoEntity info);

    void onLoadMemberInfoSuccess(List<MemberEntity> list);
}
