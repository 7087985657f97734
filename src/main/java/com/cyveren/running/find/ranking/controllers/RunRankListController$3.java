package com.cyveren.running.find.ranking.controllers;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.utils.ToastUtil;

/**
 * Reports a personal praise to the view; praise type 0 means praised.
 */
class RunRankListController$3 implements NetCallback
{
    final RunRankListController controller;
    final int praiseType;
    final boolean isSelf;
    /**
     * All three values are captured when the request is made and handed back on success.
     */
    final String userId;

    RunRankListController$3(RunRankListController controller, int praiseType, boolean isSelf, String userId)
    {
        this.controller = controller;
        this.praiseType = praiseType;
        this.isSelf = isSelf;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object res)
    {
        handleSuccess((KVEntry) res);
    }

    public void handleSuccess(KVEntry res)
    {
        // praiseType 0 is reported as praised; any other value is reported as not praised.
        boolean isPraise = false;
        if (praiseType == 0)
            isPraise = true;
        // isSelf selects which view method runs; with no view attached neither runs.
        if (controller.view != null && isSelf)
        {
            controller.view.praisePersonalSelfSuccess(userId, isPraise);
        }
        else if (controller.view != null && !isSelf)
        {
            controller.view.praisePersonalSuccess(userId, isPraise);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        // Failure only shows a toast; the view is not called.
        ToastUtil.getInstance().show(failedMsg);

    }
}
