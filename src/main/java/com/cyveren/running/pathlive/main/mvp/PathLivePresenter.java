/*
 * Runs the three path live loads for the view. Each method subscribes to the matching model
 * observable, forwards only non-null results to an attached view, and ignores failures. Every
 * subscription is handed to mRxManager, and the calls do not depend on each other, so they may be
 * made in any order.
 */
package com.cyveren.running.pathlive.main.mvp;

import com.cyveren.running.find.videolive.beans.LiveRoomInfo;
import com.cyveren.running.pathlive.main.bean.PathLiveInfo;
import com.cyveren.running.runrecord.entity.RunRecordPerKmEntity;
import com.openeyes.base.rx.RxSubscriber;

import java.util.List;

import rx.Subscription;

public class PathLivePresenter extends PathLiveContract.Presenter {

    public void loadKmsData(String user_id, String path_id) {
        Subscription subscription = mModel.loadKmsData(user_id, path_id).subscribe(new RxSubscriber<List<RunRecordPerKmEntity>>(mContext, true) {
            @Override
            protected void onSuccess(List<RunRecordPerKmEntity> list) {
                // A null list, which the model produces for any response code other than 1, leaves
                // the view untouched.
                if (list != null && mView != null) {
                    mView.onLoadKmsDataSuccess(list);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
        mRxManager.add(subscription);
    }

    public void loadPreInfo(String path_id, String user_id) {
        Subscription subscription = mModel.loadPreInfo(path_id, user_id).subscribe(new RxSubscriber<PathLiveInfo>(mContext) {
            @Override
            protected void onSuccess(PathLiveInfo preInfo) {
                // Both checks guard delivery: mView may be null when no view is attached, and
                // preInfo is null after a response code other than 1.
                if (mView != null && preInfo != null) {
                    mView.onLoadPreInfoSuccess(preInfo);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
        mRxManager.add(subscription);
    }

    public void loadLiveRoomInfo(String user_id, String path_id) {
        Subscription subscription = mModel.loadLiveRoomInfo(user_id, path_id).subscribe(new RxSubscriber<LiveRoomInfo>(mContext) {
            @Override
            protected void onSuccess(LiveRoomInfo roomInfo) {
                if (mView != null && roomInfo != null) {
                    mView.onLiveRoomInfoSuccess(roomInfo);
                }
            }

            // Failures are dropped, so the view gets no call for a failed room lookup.
            @Override
            protected void onFailure(String msg) {

            }
        });
        mRxManager.add(subscription);
    }
}
