package com.cyveren.running.group.callback;

import com.cyveren.running.group.entity.GroupInfoEntity;

/**
 * What GroupController reports to a screen that shows or edits a group's details.
 */
public interface GroupInfoView {
    void onLoadGroupSimpleInfoSuccess(GroupInfoEntity group);

    void onUpdateGroupSuccess();

    void onApplyJoinGroup();

    void onAgreeJoinGroup();
}
