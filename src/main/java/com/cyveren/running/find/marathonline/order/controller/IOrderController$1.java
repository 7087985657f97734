package com.cyveren.running.find.marathonline.order.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;

import java.util.List;

/**
 * Hands a loaded page of orders to the view and advances the page counter.
 */
class IOrderController$1 implements NetCallback
{
    final IOrderController controller;
    /**
     * Captured when the request is made and handed back with the page of orders.
     */
    final boolean refresh;

    IOrderController$1(IOrderController controller, boolean refresh)
    {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object res)
    {
        handleSuccess((List) res);
    }

    public void handleSuccess(List<OrderEntity> res)
    {
        // The page advances before the view check, so it moves on even with no view attached; a
        // failure leaves it unchanged.
        controller.page++;
        if (controller.view != null)
        {
            controller.view.refreshData(res, refresh);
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
