package com.cyveren.running.find.runonlive.main.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

/**
 * Success and failure each go to the listener, but only if one is set when the response arrives.
 */
class RunOnliveFinishedController$1 implements NetCallback {
    final RunOnliveFinishedController controller;

    RunOnliveFinishedController$1(RunOnliveFinishedController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here.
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
