package com.cyveren.running.find.runonlive.main.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.utils.ToastUtil;
import com.cyveren.running.find.runonlive.maps.entity.EndEventInfo;

class RunOnliveFinishedController$3 implements NetCallback {
    final RunOnliveFinishedController controller;

    RunOnliveFinishedController$3(RunOnliveFinishedController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        onEndEventLoaded((EndEventInfo) result);
    }

    public void onEndEventLoaded(EndEventInfo result) {
        // Success reaches the UI only through the listener.
        if (controller.listener != null) {
            controller.listener.loadEndLiveEventInfo(result);
        }
    }

    /**
     * Failures bypass the listener and show msg directly as a toast, so errors reach the user even
     * with no listener set.
     */
    @Override
    public void onFailed(String msg) {
        ToastUtil.getInstance().show(msg);
    }
}
