package com.cyveren.running.find.marathonline.order.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

/**
 * Hands the loaded order detail to the view.
 */
class IOrderDetailController$1 implements NetCallback
{
    final IOrderDetailController controller;

    IOrderDetailController$1(IOrderDetailController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // The result must be an OrderEntity; any other type throws ClassCastException.
        handleSuccess((OrderEntity) res);
    }

    public void handleSuccess(OrderEntity res)
    {
        // An order that arrives after the view is gone is dropped silently.
        if (controller.view != null)
        {
            controller.view.refreshData(res);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        if (controller.view != null)
        {
            controller.view.refreshDataFailed(failedMsg);
        }
    }
}
