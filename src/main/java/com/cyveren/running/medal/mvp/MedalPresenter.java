/*
 * Subscribes to the model's medal Observable and hands each successful result to the view's
 * onLoad, while a failure leaves the view unchanged.
 */
package com.cyveren.running.medal.mvp;

import com.cyveren.running.medal.entity.MedalEntity;
import com.openeyes.base.rx.RxSubscriber;

public class MedalPresenter extends MedalContract.Presenter {

    public void loadMedal(String userId,int medalId) {
        // The subscription is registered with mRxManager, and the request starts only once
        // subscribe is called here.
        mRxManager.add(mModel.loadMedal( userId,medalId)
            .subscribe(new RxSubscriber<MedalEntity>(mContext, false) {
                @Override
                protected void onSuccess(MedalEntity response) {
                    mView.onLoad(response);
                }

                @Override
                protected void onFailure(String msg) {
                }
            })
        );

    }


}
