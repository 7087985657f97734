package com.cyveren.running.otherhomepage.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.runrecord.entity.RunRecordSumEntity;

/**
 * Callback for the run totals request. A failure leaves the view unchanged.
 */
class OtherHomeController$2 implements NetCallback {
    final OtherHomeController controller;

    OtherHomeController$2(OtherHomeController controller) {
        this.controller = controller;
    }

    public void onSuccess(Object o) {
        onRunSumLoaded((RunRecordSumEntity) o);
    }

    public void onRunSumLoaded(RunRecordSumEntity entity) {
        // Skip when no view is attached.
        if (controller.view != null) {
            controller.view.setRunSumData(entity);
        }
    }

    public void onFailed(String failMsg) {
    }
}
