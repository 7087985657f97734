package com.cyveren.running.run.service;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.run.entity.ClosePathEntity;

/**
 * Callback for the close-path request. Both flags go back to the listener unchanged.
 */
class ZRunController$5 implements NetCallback {
    final ZRunController controller;
    final boolean liveFlag;
    final boolean closeFlag;

    ZRunController$5(ZRunController controller1, boolean liveFlag1, boolean closeFlag1) {
        controller = controller1;
        liveFlag = liveFlag1;
        closeFlag = closeFlag1;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a ClosePathEntity, or the cast throws.
        handleClosePath((ClosePathEntity) o);
    }

    public void handleClosePath(ClosePathEntity closePathEntity) {
        // With no listener, the result is dropped.
        if (controller.listener != null) {
            controller.listener.onClosePathLiveSuccess(liveFlag, closeFlag, closePathEntity);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        if (controller.listener != null) {
            controller.listener.onCloseFailed(liveFlag, closeFlag);
        }
    }
}
