/*
 * Connects the trail model and view. requestTrail subscribes to the model's parse of the kilometre
 * list and passes a non-null result to the view, skipping delivery if mView is null by then.
 * Failures are dropped without reaching the view, and the subscription is handed to mRxManager.
 */
package com.cyveren.running.pathlive.trail.mvp;

import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.cyveren.running.runrecord.entity.RunTrailEntity;
import com.openeyes.base.rx.RxSubscriber;

import java.util.List;

public class RunPathLiveTrailPresenter extends RunPathLiveTrailContract.Presenter {

    public void requestTrail(List<RunRecordPerKmEntity> kmsList){
        mRxManager.add(mModel.parseKms(kmsList)
                .subscribe(new RxSubscriber<RunTrailEntity>(mContext) {
                    @Override
                    protected void onSuccess(RunTrailEntity trailEntity) {
                        if(mView != null && trailEntity != null){
                            mView.onParseKmsSuccess(trailEntity);
                        }
                    }

                    @Override
                    protected void onFailure(String error) {

                    }
                }));

    }
}
