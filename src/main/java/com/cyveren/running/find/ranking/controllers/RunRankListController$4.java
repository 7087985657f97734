package com.cyveren.running.find.ranking.controllers;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.utils.ToastUtil;

/**
 * Reports a praise to the view; praise type 0 means praised.
 */
class RunRankListController$4 implements NetCallback
{
    final RunRankListController controller;
    final String userId;
    final int praiseType;

    RunRankListController$4(RunRankListController controller, String userId, int praiseType)
    {
        this.controller = controller;
        this.userId = userId;
        this.praiseType = praiseType;
    }

    @Override
    public void onSuccess(Object res)
    {
        handleSuccess((KVEntry) res);
    }

    public void handleSuccess(KVEntry res)
    {
        if (controller.view != null)
        {
            // praiseType 0 means praised, any other value not praised; this always uses the
            // non-self method.
            controller.view.praisePersonalSuccess(userId, praiseType == 0);
        }
    }

    @Override
    public void onFailed(String failedMsg)
    {
        // Failure only shows a toast; the view is never called.
        ToastUtil.getInstance().show(failedMsg);

    }
}
