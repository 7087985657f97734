package com.cyveren.running.find.marathonline.marathonlist.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonBriefBean;

import java.util.List;

/**
 * Hands the loaded marathon list to the view.
 */
class MarathonListController$1 implements NetCallback
{
    final MarathonListController controller;
    /**
     * Captured when the request is made and passed back unchanged with the result.
     */
    final boolean refresh;

    MarathonListController$1(MarathonListController controller, boolean refresh)
    {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object res)
    {
        // Unchecked cast: element types are not checked here, so a wrong element type fails later
        // in the view.
        handleSuccess((List) res);
    }

    public void handleSuccess(List<MarathonBriefBean> res)
    {
        if (controller.view != null)
        {
            controller.view.refreshData(res, refresh);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        // The refresh flag is not passed on failure, so the view cannot tell which request failed.
        if (controller.view != null)
        {
            controller.view.refreshDataFailed(failedMsg);
        }
    }
}
