/*
 * Network callback bound to one request. It keeps the controller, the request id and the started
 * flag, forwards a loaded KVEntry's value to controller.callback.onResult, and passes failures to
 * onError. When the controller has no callback, either outcome is dropped.
 */
package com.cyveren.running.run.service;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

class ZGPSController$1 implements NetCallback {
    final ZGPSController controller;
    final int requestId;
    final boolean started;

    ZGPSController$1(ZGPSController controller, int requestId, boolean started) {
        this.controller = controller;
        this.requestId = requestId;
        this.started = started;
    }

    public void onSuccess(Object o) {
        // The result must be a KVEntry; any other type throws ClassCastException here.
        onEntryLoaded((KVEntry) o);
    }

    public void onEntryLoaded(KVEntry kvEntry) {
        if (controller.callback != null) {
            controller.callback.onResult(requestId, started, kvEntry.getValue());
        }
    }

    public void onFailed(String failMsg) {
        if (controller.callback != null) {
            // onError gets no request id, so the receiver can tell this failure apart only by the
            // started flag.
            controller.callback.onError(started, failMsg);
        }
    }
}
