/*
 * Subscribes to the model's observables and passes results to the view, skipping every callback
 * when the view is gone. Each subscription is handed to mRxManager. User and room loads report
 * only non-null results and do nothing on failure. The follow action routes both a null result and
 * a failure to onConcernFailed.
 */
package com.cyveren.running.find.videolive.mvp;

import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.openeyes.base.rx.RxSubscriber;

public class FuckVideoLivePresenter extends FuckVideoLiveContract.Presenter {

    /**
     * Synchronous pass-through that needs mModel to be set before it is called.
     */
    public int countLines(String name, String intro) {
        return mModel.countLines(name, intro);
    }

    public void loadUserInfo(String uid) {
        mRxManager.add(mModel.getUserInfo(uid).subscribe(new RxSubscriber<LiveUserInfo>(mContext) {

            @Override
            protected void onSuccess(LiveUserInfo userInfo) {
                // Null here comes from the model's mapping of a non-1 code, so nothing is shown.
                if (mView != null && userInfo != null) {
                    mView.onGetUserInfoSuccess(userInfo);
                }
            }

            // A failed user info load reaches the view in no way.
            @Override
            protected void onFailure(String msg) {

            }
        }));
    }

    public void loadLiveRoomInfo(String roomId, String userId) {
        mRxManager.add(mModel.getLiveRoomInfo(roomId, userId).subscribe(new RxSubscriber<LiveRoomInfo>(mContext) {
            @Override
            protected void onSuccess(LiveRoomInfo liveRoomInfo) {
                if (mView != null && liveRoomInfo != null) {
                    mView.onLiveRoomInfoSuccess(liveRoomInfo);
                }
            }

            // As with user info, a failed room load leaves the view untouched.
            @Override
            protected void onFailure(String msg) {

            }
        }));
    }

    @Override
    public void concernAction(String userId, String tuid, int operate) {
        mRxManager.add(mModel.concernAction(userId, tuid, operate).subscribe(new RxSubscriber<Object>(mContext) {
            @Override
            protected void onSuccess(Object object) {
                if (mView != null) {
                    // The model emits a non-null Object only for code 1, so null counts as a
                    // failed follow.
                    if (object != null) {
                        mView.onConcernSuccess();
                    } else {
                        mView.onConcernFailed();
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    mView.onConcernFailed();
                }
            }
        }));
    }

}
