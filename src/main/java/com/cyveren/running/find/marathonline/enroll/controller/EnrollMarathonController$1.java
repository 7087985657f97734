package com.cyveren.running.find.marathonline.enroll.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Forwards the enrollment result to the view.
 */
class EnrollMarathonController$1 implements NetCallback
{
    final EnrollMarathonController controller;

    EnrollMarathonController$1(EnrollMarathonController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        handleSuccess((KVEntry) res);
    }

    public void handleSuccess(KVEntry res)
    {
        if (controller.view != null)
        {
            // Only the entry's key is passed on; a null result throws NullPointerException here
            // instead of reaching the view.
            controller.view.enrollSuccess(res.getKey());
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        // With no braces, the if guards only the enrollFailed call.
        if (controller.view != null)
            controller.view.enrollFailed(failedMsg);
    }
}
