package com.cyveren.running.find.runonlive.interacts.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.runonlive.maps.entity.CommentEntity;

import java.util.List;

/**
 * Hands a comment page to the listener with the refresh flag captured at request time.
 */
class RunOnliveInteractController$1 implements NetCallback {
    final RunOnliveInteractController controller;
    final boolean refresh;

    RunOnliveInteractController$1(RunOnliveInteractController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object result) {
        // The raw cast leaves elements unchecked; a null result reaches loadDataSuccess as null.
        onCommentsLoaded((List) result);
    }

    public void onCommentsLoaded(List<CommentEntity> list) {
        if (controller.listener != null) {
            controller.listener.loadDataSuccess(list, refresh);
        }
    }

    @Override
    public void onFailed(String msg) {
        if (controller.listener != null) {
            controller.listener.loadDataFailed(msg);
        }
    }
}
