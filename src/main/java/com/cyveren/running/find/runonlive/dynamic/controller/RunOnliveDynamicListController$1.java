package com.cyveren.running.find.runonlive.dynamic.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;

import java.util.List;

/**
 * Delivers a dynamic-list response to the controller's listener, with the refresh flag fixed when
 * the request was made.
 */
class RunOnliveDynamicListController$1 implements NetCallback {
    final RunOnliveDynamicListController controller;
    final boolean refresh;

    RunOnliveDynamicListController$1(RunOnliveDynamicListController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object result) {
        onDynamicsLoaded((List) result);
    }

    public void onDynamicsLoaded(List<DynamicEntity> list) {
        // The listener is read when the response arrives, so one cleared in the meantime gets
        // nothing.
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
