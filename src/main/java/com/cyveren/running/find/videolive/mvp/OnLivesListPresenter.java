/*
 * Requests the live list from the model and reports the result to the view, registering the
 * subscription with mRxManager.
 */
package com.cyveren.running.find.videolive.mvp;

import com.cyveren.running.find.videolive.beans.LiveVideoEvent;
import com.openeyes.base.rx.RxSubscriber;

import java.util.List;

public class OnLivesListPresenter extends OnLivesListContract.Presenter {

    public void loadLives(String city, String country, int priority) {
        mRxManager.add(mModel.getLives(city, country, priority)
                .subscribe(new RxSubscriber<List<LiveVideoEvent>>(mContext) {
                    @Override
                    protected void onSuccess(List<LiveVideoEvent> eventList) {
                        if (mView != null) {
                            // Null means the response code was not 1; an empty list still counts
                            // as a success.
                            if (eventList != null) {
                                mView.loadSuccess(eventList);
                            } else {
                                // No server message reaches this point, so an empty string is
                                // passed.
                                mView.loadFailed("");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (mView != null) {
                            // Errors both call loadFailed and show an error tip made of a fixed
                            // prefix followed by the message; a null view skips both.
                            mView.loadFailed(msg);
                            mView.showErrorTip("申请失败" + msg);
                        }
                    }
                }));
    }

}
