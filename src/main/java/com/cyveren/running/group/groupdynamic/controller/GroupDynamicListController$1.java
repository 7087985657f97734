package com.cyveren.running.group.groupdynamic.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

import java.util.List;

/**
 * Delivers a group dynamic-list response to the listener, with the refresh flag fixed when the
 * request was made.
 */
class GroupDynamicListController$1 implements NetCallback {
    final GroupDynamicListController controller;
    final boolean refresh;

    GroupDynamicListController$1(GroupDynamicListController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object result) {
        onDynamicsLoaded((List) result);
    }

    public void onDynamicsLoaded(List<DynamicEntity> list) {
        // The listener is read when the response arrives, so one cleared meanwhile gets nothing.
        if (controller.listener != null) {
            controller.listener.getDynamicSuccess(list, refresh);
        }
    }

    @Override
    public void onFailed(String msg) {
        if (controller.listener != null) {
            controller.listener.getDynamicListFailed(msg);
        }
    }
}
