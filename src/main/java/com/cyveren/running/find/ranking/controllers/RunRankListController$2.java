package com.cyveren.running.find.ranking.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.ranking.entity.RankGroupEntity;

import java.util.List;

/**
 * Hands the loaded group ranking to the view.
 */
class RunRankListController$2 implements NetCallback
{
    final RunRankListController controller;

    RunRankListController$2(RunRankListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        // Unchecked cast: element types are not checked, so a wrong element fails later in the
        // view.
        handleSuccess((List) res);
    }

    public void handleSuccess(List<RankGroupEntity> res)
    {
        if (controller.view != null)
        {
            controller.view.loadGroupRankSuccess(res);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        // loadFailed takes no message, so failedMsg is dropped here.
        if (controller.view != null)
        {
            controller.view.loadFailed();
        }
    }
}
