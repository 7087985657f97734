package com.cyveren.running.find.marathonline.buysomething.controller;

import com.cyveren.running.common.network.NetCallback;

/**
 * Hands the loaded WeChat pay info to the view.
 */
class EnsureAddressController$3 implements NetCallback
{
    final EnsureAddressController controller;

    EnsureAddressController$3(EnsureAddressController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // The result must be the exact type that toWxPay takes; anything else throws
        // ClassCastException.
        handleSuccess((com.b.a.b.f.a_2) res);
    }

    public void handleSuccess(com.b.a.b.f.a_2 payInfo)
    {
        if (controller.view != null)
        {
            controller.view.toWxPay(payInfo);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        // The failure is reported only while a view is attached; otherwise the message is lost.
        if (controller.view != null)
        {
            controller.view.loadWxPayInfoFailed(failedMsg);
        }
    }
}
