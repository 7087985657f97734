package com.cyveren.running.group.listener;

import com.cyveren.running.group.entity.GroupApplyEntity;

import java.util.List;

/**
 * What GroupController reports to the join request lists.
 */
public interface GroupApplyListener {
    void onLoadGroupApplySuccess(List<GroupApplyEntity> entities);

    void onSetApplySuccess();
}
