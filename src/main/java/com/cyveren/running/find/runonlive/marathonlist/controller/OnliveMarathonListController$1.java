package com.cyveren.running.find.runonlive.marathonlist.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.runonlive.marathonlist.entity.OnliveMarathonEntity;

import java.util.List;

/**
 * Passes a marathon page to the listener with the refresh flag captured at request time.
 */
class OnliveMarathonListController$1 implements NetCallback {
    final OnliveMarathonListController controller;
    final boolean refresh;

    OnliveMarathonListController$1(OnliveMarathonListController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object result) {
        onMarathonsLoaded((List) result);
    }

    public void onMarathonsLoaded(List<OnliveMarathonEntity> list) {
        if (controller.listener != null) {
            // Here refresh comes before the list, matching this listener's method; keep that order
            // when changing either side.
            controller.listener.loadDataSuccess(refresh, list);
        }
    }

    @Override
    public void onFailed(String msg) {
        if (controller.listener != null) {
            controller.listener.loadFailed(msg);
        }
    }
}
