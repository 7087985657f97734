/*
 * Asks the model for a parcel's tracking record by shipper and tracking code, then either hands
 * the record to the view or reports the failure twice: once as a fixed toast and once as the
 * view's error tip. The subscription is registered with mRxManager.
 */
package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.cyveren.running.find.compaigns.enrolls.entity.DeliverInfo;
import com.openeyes.base.rx.RxSubscriber;
import com.openeyes.base.utils.ToastUtils;

/**
 * Loads a parcel's tracking record for the tracking screen.
 */
public class DeliverInfoPresenter extends DeliverInfoContract.Presenter {

    /**
     * Both codes go to the model unchanged. The true flag is the same show-dialog argument that
     * EncourageBuyPresenter passes as showDialog.
     */
    public void fetchDeliverInfo(String shipperCode, String logisticCode) {
        mRxManager.add(mModel.fetchDeliverInfo(shipperCode, logisticCode)
                .subscribe(new RxSubscriber<DeliverInfo>(mContext, true) {
                    @Override
                    protected void onSuccess(DeliverInfo info) {
                        // A null record is dropped without notice, so the view gets neither a
                        // success nor an error tip.
                        if (mView != null && info != null) {
                            mView.onLoadSucc(info);
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        ToastUtils.show("获取物流信息失败");
                        if (mView != null) {
                            mView.showErrorTip(errorMsg);
                        }
                    }
                }));
    }
}
