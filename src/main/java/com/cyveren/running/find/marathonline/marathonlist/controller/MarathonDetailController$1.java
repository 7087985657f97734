package com.cyveren.running.find.marathonline.marathonlist.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonDetailBean;

/**
 * Hands the loaded marathon detail to the view.
 */
class MarathonDetailController$1 implements NetCallback
{
    final MarathonDetailController controller;

    MarathonDetailController$1(MarathonDetailController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // The result must be a MarathonDetailBean; any other type throws ClassCastException.
        handleSuccess((MarathonDetailBean) res);
    }

    public void handleSuccess(MarathonDetailBean res)
    {
        // A detail that arrives after the view is gone is dropped, and no failure is reported.
        if (controller.view != null)
        {
            controller.view.onLoadSuccess(res);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        if (controller.view != null)
        {
            controller.view.onLoadFailed(failedMsg);
        }
    }
}
