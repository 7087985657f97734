package com.cyveren.running.find.runonlive.maps.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;

/**
 * Passes RunUserInfo to the listener on success; a failure produces no listener call.
 */
class RunOnliveFinishedMapController$5 implements NetCallback {
    final RunOnliveFinishedMapController controller;

    RunOnliveFinishedMapController$5(RunOnliveFinishedMapController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result passes the cast and is forwarded as null.
        onUserInfoLoaded((RunUserInfo) result);
    }

    public void onUserInfoLoaded(RunUserInfo info) {
        if (controller.listener != null) {
            controller.listener.onGetUserInfoSuccess(info);
        }
    }

    @Override
    public void onFailed(String msg) {
    }
}
