package com.cyveren.running.find.nearby.controllers;

import com.cyveren.running.common.entity.GroupInfo;
import com.cyveren.running.common.network.NetCallback;

import java.util.List;

/**
 * Hands the loaded groups to the view.
 */
class NearPeopleGroupsController$2 implements NetCallback
{
    final NearPeopleGroupsController controller;

    NearPeopleGroupsController$2(NearPeopleGroupsController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // Unchecked cast: element types are not checked here, so a wrong element fails later in
        // the view.
        handleSuccess((List) res);
    }

    public void handleSuccess(List<GroupInfo> res)
    {
        if (controller.view != null)
        {
            controller.view.loadGroupsSuccess(res);
        }
    }

    /**
     * Failures are ignored; the view is never told that groups failed to load.
     */
    @Override
    public void onFailed(String failedMsg)
    {

    }
}
