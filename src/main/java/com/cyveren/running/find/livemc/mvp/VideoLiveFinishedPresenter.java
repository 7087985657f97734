/*
 * Loads the run record for the broadcast-finished screen and forwards success or failure to the
 * view while it is attached.
 */
package com.cyveren.running.find.livemc.mvp;

import com.cyveren.running.runrecord.entity.RecordListItem;
import com.openeyes.base.rx.RxSubscriber;

/**
 * 直播完成视图：MVP的P层实现类
 */
public class VideoLiveFinishedPresenter extends VideoLiveFinishedContract.Presenter {

    public void loadRunRecord(String id) {
        // The extra text and flag go to RxSubscriber along with the context; a null record still
        // reaches onLoadRunRecordSuccess.
        mRxManager.add(mModel.getRunRecord(id).subscribe(new RxSubscriber<RecordListItem>(mContext,"正在获取中",true) {
            @Override
            protected void onSuccess(RecordListItem data) {
                if (mView != null) {
                    mView.onLoadRunRecordSuccess(data);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (mView != null) {
                    mView.onLoadRunRecordSumFailed(msg);
                }
            }
        }));
    }
}
