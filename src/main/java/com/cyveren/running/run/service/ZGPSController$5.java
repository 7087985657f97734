/*
 * Network callback whose outcome is discarded: onSuccess casts the result to String and passes it
 * to an empty method, and failures are ignored.
 */
package com.cyveren.running.run.service;

import com.cyveren.running.common.network.NetCallback;

class ZGPSController$5 implements NetCallback {
    final ZGPSController controller;

    ZGPSController$5(ZGPSController controller) {
        this.controller = controller;
    }

    public void onSuccess(Object o) {
        onStringLoaded((String) o);
    }

    public void onStringLoaded(String s) {
    }

    public void onFailed(String failMsg) {
    }
}
