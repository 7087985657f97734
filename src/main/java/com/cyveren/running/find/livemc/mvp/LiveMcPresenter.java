/*
 * Runs LiveMcModel calls for the broadcaster screen: each load subscribes to a model Observable,
 * hands the subscription to mRxManager and calls the view only while mView is set. countLines is
 * answered synchronously from the model.
 */
package com.cyveren.running.find.livemc.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.videolive.beans.LiveUserInfo;
import com.openeyes.base.rx.RxSubscriber;

/**
 * 直播主持人视图：MVP的P层实现类
 */
public class LiveMcPresenter extends LiveMcContract.Presenter {

    public int countLines(String context, String text) {
        return mModel.countLines(context, text);
    }

    public void loadUserInfo() {
        // A null profile or a failure is dropped silently, so the view gets no callback at all in
        // those cases.
        mRxManager.add(mModel.getUserInfo().subscribe(new RxSubscriber<UserInfoEntity>(mContext) {
            @Override
            protected void onSuccess(UserInfoEntity data) {
                if (data != null && mView != null) {
                    mView.onGetUserInfoSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        }));
    }

    public void loadLiveUserInfo(String liveId) {
        mRxManager.add(mModel.getLiveUserInfo(liveId).subscribe(new RxSubscriber<LiveUserInfo>(mContext) {
            @Override
            protected void onSuccess(LiveUserInfo data) {
                if (mView != null && data != null) {
                    mView.onGetUserInfoSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        }));
    }

    public void closeLive(String liveId, String coverPath, String text) {
        mRxManager.add(mModel.closeLive(liveId, coverPath, text).subscribe(new RxSubscriber<Object>(mContext) {
            // onCloseVideoBack is called on success and on failure alike, so the view leaves the
            // broadcast whether or not the close request went through.
            @Override
            protected void onSuccess(Object data) {
                if (mView != null) {
                    mView.onCloseVideoBack();
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    mView.onCloseVideoBack();
                }
            }
        }));
    }
}
