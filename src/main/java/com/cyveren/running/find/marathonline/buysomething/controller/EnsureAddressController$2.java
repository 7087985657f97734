package com.cyveren.running.find.marathonline.buysomething.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Callback that ignores the result.
 */
class EnsureAddressController$2 implements NetCallback
{
    final EnsureAddressController controller;

    EnsureAddressController$2(EnsureAddressController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // The cast still runs, so a non-KVEntry result throws even though nothing uses it.
        handleSuccess((KVEntry) res);
    }

    public void handleSuccess(KVEntry res)
    {

    }

    /**
     * Failures are ignored as well; the caller gets no feedback.
     */
    @Override
    public void onFailed(String failedMsg)
    {

    }
}
