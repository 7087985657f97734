package com.cyveren.running.find.marathonline.order.controller;

import com.cyveren.running.common.network.NetCallback;

/**
 * Hands the loaded WeChat pay info to the view.
 */
class IOrderDetailController$2 implements NetCallback
{
    final IOrderDetailController controller;

    IOrderDetailController$2(IOrderDetailController controller)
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
        // The failure message is lost when no view is attached.
        if (controller.view != null)
        {
            controller.view.loadWxPayInfoFailed(failedMsg);
        }
    }
}
