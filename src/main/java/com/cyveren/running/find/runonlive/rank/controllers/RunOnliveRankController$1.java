package com.cyveren.running.find.runonlive.rank.controllers;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Both outcomes leave the controller untouched; only the cast in onSuccess acts, throwing if
 * result is not a KVEntry.
 */
class RunOnliveRankController$1 implements NetCallback {
    final RunOnliveRankController controller;

    RunOnliveRankController$1(RunOnliveRankController controller) {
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
