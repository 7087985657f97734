package com.cyveren.running.group.grouprun.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.group.grouprun.entity.TodayRunTotalEntity;

class TodayRunController$2 implements NetCallback {
    final TodayRunController controller;

    TodayRunController$2(TodayRunController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result passes the cast and reaches loadTotalSuccess as null.
        onTotalLoaded((TodayRunTotalEntity) result);
    }

    public void onTotalLoaded(TodayRunTotalEntity entity) {
        if (controller.listener != null) {
            controller.listener.loadTotalSuccess(entity);
        }
    }

    @Override
    public void onFailed(String msg) {
        // As with the list callback, the error message is not passed on to loadTotalFailed.
        if (controller.listener != null) {
            controller.listener.loadTotalFailed();
        }
    }
}
