package com.cyveren.running.group.view;

import com.cyveren.running.group.entity.GroupMemberEntity;

import java.util.List;

/**
 * What GroupController reports to a screen listing a group's members.
 */
public interface GroupMemberView {
    void onLoadMemberListSuccess(List<GroupMemberEntity> members);

    void onDeleteMember();
}
