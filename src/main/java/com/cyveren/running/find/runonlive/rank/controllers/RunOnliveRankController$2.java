package com.cyveren.running.find.runonlive.rank.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

import java.util.List;
import java.util.Map;

class RunOnliveRankController$2 implements NetCallback {
    final RunOnliveRankController controller;

    RunOnliveRankController$2(RunOnliveRankController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        onRankLoaded((Map) result);
    }

    public void onRankLoaded(Map<String, Object> result) {
        // A null map is skipped without any callback.
        if (result != null && controller.listener != null) {
            // Keys "users" and "my" must match those the result map is built with; a missing key
            // passes null on.
            List users = (List) result.get("users");
            RunUserInfo my = (RunUserInfo) result.get("my");
            controller.listener.onLoadSuccess(users, my);
        }
    }

    @Override
    public void onFailed(String msg) {
    }
}
