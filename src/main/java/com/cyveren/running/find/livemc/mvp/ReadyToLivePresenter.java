/*
 * Drives ReadyToLiveModel for the broadcast-preparation screen: loadUserInfo, applyLive and
 * loadReadyCacheInfo each subscribe to one model Observable, hand the subscription to mRxManager
 * and pass results to the view while mView is set. Only applyLive reports failures; the two loads
 * drop them silently.
 */
package com.cyveren.running.find.livemc.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.livemc.beans.ReadyCacheInfo;
import com.cyveren.running.find.livemc.beans.ReadyLiveBean;
import com.openeyes.base.rx.RxSubscriber;

/**
 * 准备直播视图：MVP的P层实现类
 */
public class ReadyToLivePresenter extends ReadyToLiveContract.Presenter {
    public void loadUserInfo() {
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

    public void applyLive(String liveTrailCoverPath, String title, String localText, String lng,
                          String lat, int isAllowFreeParticipation, int isNoticeParticipation) {
        mRxManager.add(mModel.applyLive(liveTrailCoverPath, title, localText, lng, lat,
                isAllowFreeParticipation, isNoticeParticipation).subscribe(new RxSubscriber<ReadyLiveBean>(mContext) {
            @Override
            protected void onSuccess(ReadyLiveBean data) {
                if (mView != null) {
                    // A null bean means the server answered with a code other than 1, so it gets
                    // the same failure tip as an error.
                    if (data != null) {
                        mView.onApplyLiveSuccess(data);
                    } else {
                        mView.showErrorTip("申请失败");
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    // The message is appended straight after the failure text with no separator,
                    // so a message of timeout shows the tip followed directly by timeout.
                    mView.showErrorTip("申请失败" + msg);
                }
            }
        }));
    }

    public void loadReadyCacheInfo() {
        mRxManager.add(mModel.getReadyCacheInfo().subscribe(new RxSubscriber<ReadyCacheInfo>(mContext) {
            @Override
            protected void onSuccess(ReadyCacheInfo data) {
                if (data != null && mView != null) {
                    mView.onReadyCacheInfo(data);
                }
            }

            @Override
            protected void onFailure(String msg) {

            }
        }));
    }
}
