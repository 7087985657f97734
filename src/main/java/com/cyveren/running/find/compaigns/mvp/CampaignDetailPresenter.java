/*
 * Runs a detail load through the model and turns its outcome into a view callback, adding a toast
 * on failure; the subscription is handed to the inherited mRxManager.
 */
package com.cyveren.running.find.compaigns.mvp;

import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.rx.RxSubscriber;

public class CampaignDetailPresenter extends CampaignDetailContract.Presenter {
    public RunCampaginBean getCampaign() {
        return mModel.getCampaign();
    }

    public void loadCampaign(String id, boolean showDialog) {
        mRxManager.add(mModel.loadCampaign(id).subscribe(new RxSubscriber<RunCampaginBean>(mContext, showDialog) {
            @Override
            protected void onSuccess(RunCampaginBean runCampaginBean) {
                if (mView != null) {
                    // A response without data counts as a failure, so the view gets
                    // onLoadDataFailed and a toast instead of a null bean.
                    if (runCampaginBean != null) {
                        mView.onLoadDataSuccess(runCampaginBean);
                    } else {
                        mView.onLoadDataFailed();
                        ToastUtils.show("获取数据失败！");
                    }
                }
            }

            @Override
            protected void onFailure(String s) {
                if (mView != null) {
                    // The error text s is dropped, and the user sees a fixed message.
                    mView.onLoadDataFailed();
                    ToastUtils.show("网络错误！");
                }
            }
        }));
    }
}
