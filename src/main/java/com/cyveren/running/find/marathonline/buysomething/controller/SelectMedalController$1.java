package com.cyveren.running.find.marathonline.buysomething.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBeanNet;

/**
 * Hands the loaded goods to the view.
 */
class SelectMedalController$1 implements NetCallback
{
    final SelectMedalController controller;

    SelectMedalController$1(SelectMedalController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // The result must be a GoodBeanNet; any other type throws ClassCastException.
        handleSuccess((GoodBeanNet) res);
    }

    public void handleSuccess(GoodBeanNet res)
    {
        // Goods that arrive after the view is gone are dropped silently.
        if (controller.view != null)
        {
            controller.view.refreshGood(res);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        if (controller.view != null)
        {
            controller.view.refreshGoodFailed(failedMsg);
        }
    }
}
