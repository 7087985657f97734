package com.cyveren.running.find.creategroup.controller;

/**
 * Screen fed by CreateGroupController.
 */
public interface CreateGroupView {
    /**
     * @param groupId the new group's id
     */
    void createSuccess(String groupId);

    void createFailed(String msg);
}
