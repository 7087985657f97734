package com.cyveren.running.find.marathonline.mymatchdetail.controller;

import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.utils.ToastUtil;
import com.cyveren.running.find.marathonline.mymatchdetail.entity.EnrolledMarathonDetailEntity;

/**
 * Hands the enrolled marathon detail to the view.
 */
class EnrolledMatchController$1 implements NetCallback
{
    final EnrolledMatchController controller;

    EnrolledMatchController$1(EnrolledMatchController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object res)
    {
        handleSuccess((EnrolledMarathonDetailEntity) res);
    }

    public void handleSuccess(EnrolledMarathonDetailEntity res)
    {
        if (controller.view != null)
            controller.view.loadSucess(res);
    }

    @Override
    public void onFailed(String failedMsg)
    {
        // The toast is shown even when the view is gone, so the user still sees the error.
        ToastUtil.getInstance().show(failedMsg);
        if (controller.view != null)
        {
            // loadFailed takes no message; the text appears only in the toast above.
            controller.view.loadFailed();
        }
    }
}
