package com.cyveren.running.find.creategroup.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Group-creation network callback. Results reach the controller's listener only when one is set
 * and are dropped otherwise.
 */
class CreateGroupController$1 implements NetCallback {
    final CreateGroupController controller;

    CreateGroupController$1(CreateGroupController createGroupController) {
        this.controller = createGroupController;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes every success payload is a KVEntry. Only its value goes to the
        // listener.
        notifySuccess((KVEntry) obj);
    }

    public void notifySuccess(KVEntry entry) {
        if (this.controller.listener != null) {
            this.controller.listener.createSuccess(entry.getValue());
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        if (this.controller.listener != null) {
            this.controller.listener.createFailed(errorMsg);
        }
    }
}
