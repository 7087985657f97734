package com.cyveren.running.find.marathonline.buysomething.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;

/**
 * Forwards the result of submitting the order address to the view.
 */
class EnsureAddressController$1 implements NetCallback
{
    final EnsureAddressController controller;

    EnsureAddressController$1(EnsureAddressController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // The network layer must deliver a KVEntry here; any other type throws ClassCastException.
        handleSuccess((KVEntry) res);
    }

    public void handleSuccess(KVEntry res)
    {
        // Results that arrive after the view is gone are dropped silently.
        if (controller.view != null)
        {
            controller.view.onSubmitSuccess(res);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        if (controller.view != null)
        {
            controller.view.onSubmitFailed(failedMsg);
        }
    }
}
