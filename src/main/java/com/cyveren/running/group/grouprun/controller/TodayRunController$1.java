package com.cyveren.running.group.grouprun.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.group.grouprun.entity.TodayRunEntity;

import java.util.List;

class TodayRunController$1 implements NetCallback {
    final TodayRunController controller;
    final boolean refresh;

    TodayRunController$1(TodayRunController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object result) {
        onRunsLoaded((List) result);
    }

    /**
     * Forwards today's run list with the refresh flag captured at request time.
     */
    public void onRunsLoaded(List<TodayRunEntity> list) {
        if (controller.listener != null) {
            controller.listener.loadDataSuccess(list, refresh);
        }
    }

    @Override
    public void onFailed(String msg) {
        // msg is dropped; loadFailed takes no argument, so the listener cannot show the error
        // text.
        if (controller.listener != null) {
            controller.listener.loadFailed();
        }
    }
}
