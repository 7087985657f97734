package com.cyveren.running.find.runonlive.main.controllers;

import com.cyveren.running.common.network.NetCallback;

import org.json.JSONObject;

class RunOnliveController$1 implements NetCallback {
    final RunOnliveController controller;
    final int position;

    /**
     * position is fixed at request time and handed to handleData with the response.
     */
    RunOnliveController$1(RunOnliveController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        onDataLoaded((JSONObject) result);
    }

    public void onDataLoaded(JSONObject data) {
        // Unlike the failure path, success calls the controller directly, with no listener check.
        controller.handleData(data, position);
    }

    @Override
    public void onFailed(String msg) {
        if (controller.listener != null) {
            controller.listener.refreshDataFailed(msg);
        }
    }
}
