package com.cyveren.running.find.runonlive.main.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

/**
 * Reports event info to the listener; both outcomes are dropped when no listener is set at
 * callback time.
 */
class RunOnliveController$4 implements NetCallback {
    final RunOnliveController controller;

    RunOnliveController$4(RunOnliveController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result passes the cast and reaches loadEventInfoSuccess as null.
        onEventInfoLoaded((OnliveMarathonEntity) result);
    }

    public void onEventInfoLoaded(OnliveMarathonEntity entity) {
        if (controller.listener != null) {
            controller.listener.loadEventInfoSuccess(entity);
        }
    }

    @Override
    public void onFailed(String msg) {
        if (controller.listener != null) {
            controller.listener.loadEventInfoFailed(msg);
        }
    }
}
