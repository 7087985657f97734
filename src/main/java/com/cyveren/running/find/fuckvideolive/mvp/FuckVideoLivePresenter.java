/*
 * Presenter for the live room screen. Each request method subscribes to the matching model
 * Observable and adds the subscription to mRxManager. The subscriber is given this presenter and
 * the view so it can deliver the outcome. countLines is the one synchronous pass-through.
 */
package com.cyveren.running.find.fuckvideolive.mvp;

public class FuckVideoLivePresenter extends FuckVideoLiveContract.Presenter {

    public int countLines(String eventName, String eventContent) {
        return mModel.countLines(eventName, eventContent);
    }

    public void getLiveRoomInfo(String eventId, String accountId) {
        mRxManager.add(mModel.getLiveRoomInfo(eventId, accountId)
                .subscribe(new LiveRoomSubscriber(this, mView)));
    }

    @Override
    public void concernAction(String accountId, String targetAccountId, int flag) {
        mRxManager.add(mModel.concernAction(accountId, targetAccountId, flag)
                .subscribe(new ConcernSubscriber(this, mView)));
    }

    public void getUserInfo(String userId){
        mRxManager.add(mModel.getUserInfo(userId)
                .subscribe(new UserInfoSubscriber(this,mView)));
    }
}
