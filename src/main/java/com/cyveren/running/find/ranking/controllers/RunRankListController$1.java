package com.cyveren.running.find.ranking.controllers;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.find.ranking.entity.RankPersonalEntity;

import java.util.List;
import java.util.Map;

/**
 * Splits the personal ranking result into the rank list and the user's own entry.
 */
class RunRankListController$1 implements NetCallback
{
    final RunRankListController controller;

    RunRankListController$1(RunRankListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        handleSuccess((Map) res);
    }

    public void handleSuccess(Map<String, Object> res)
    {
        // The map must hold the list under "rank" and the user's entry under "my"; a missing key
        // gives null, a wrong type throws.
        List rank = (List) res.get("rank");
        RankPersonalEntity me = (RankPersonalEntity) res.get("my");
        if (controller.view != null)
        {
            // The user's own entry comes first, then the list.
            controller.view.loadPersonalRankSuccess(me, rank);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        if (controller.view != null)
        {
            controller.view.loadFailed();
        }
    }
}
