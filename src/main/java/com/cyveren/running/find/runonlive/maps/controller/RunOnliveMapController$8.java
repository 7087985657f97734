package com.cyveren.running.find.runonlive.maps.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Both outcomes leave the controller untouched; only the cast in onSuccess acts, throwing if
 * result is not a KVEntry.
 */
class RunOnliveMapController$8 implements NetCallback {
    final RunOnliveMapController controller;

    RunOnliveMapController$8(RunOnliveMapController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        onEntryLoaded((KVEntry) result);
    }

    public void onEntryLoaded(KVEntry result) {
    }

    @Override
    public void onFailed(String msg) {
    }
}
