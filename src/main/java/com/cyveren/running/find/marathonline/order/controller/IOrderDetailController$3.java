package com.cyveren.running.find.marathonline.order.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Callback that ignores the result.
 */
class IOrderDetailController$3 implements NetCallback
{
    final IOrderDetailController controller;

    IOrderDetailController$3(IOrderDetailController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // The cast still runs, so a non-KVEntry result throws although nothing uses it.
        handleSuccess((KVEntry) res);
    }

    public void handleSuccess(KVEntry res)
    {

    }

    /**
     * Failures are ignored; no one is told.
     */
    @Override
    public void onFailed(String failedMsg)
    {

    }
}
