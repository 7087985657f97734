/*
 * Requests the user profile from the model and hands a non-null result to the attached view.
 */
package com.cyveren.running.pathlive.main.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.openeyes.base.rx.RxSubscriber;

import rx.Subscription;

public class PathLiveFinishedPresenter extends PathLiveFinishedContract.Presenter {

    public void loadUserInfo() {
        Subscription subscription = mModel.loadUserInfo().subscribe(new RxSubscriber<UserInfoEntity>(mContext) {
            @Override
            protected void onSuccess(UserInfoEntity entity) {
                if (entity != null && mView != null) {
                    mView.onGetUserInfoSuccess(entity);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
        // The subscription is handed to mRxManager instead of being held by the presenter;
        // failures are ignored, so the view simply gets no callback.
        mRxManager.add(subscription);
    }
}
