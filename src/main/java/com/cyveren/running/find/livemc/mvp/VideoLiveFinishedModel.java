/*
 * Fetches one run record through ApiClient for the broadcast-finished screen and unwraps the
 * response before returning it through RxSchedulers.applySchedulers.
 */
package com.cyveren.running.find.livemc.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.runrecord.entity.RecordListItem;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * 直播完成视图：MVP的数据实现类
 */
public class VideoLiveFinishedModel implements VideoLiveFinishedContract.Model {
    @Override
    public Observable<RecordListItem> getRunRecord(String id) {
        return ApiClient.getInstance().getRunRecord(id)
                .map(new Func1<BaseResponse<RecordListItem>, RecordListItem>() {
                    @Override
                    public RecordListItem call(BaseResponse<RecordListItem> runRecordListData) {
                        RecordListItem entity = null;
                        // Code 1 yields the record; any other code shows the server's msg as a
                        // toast and emits null, so the caller sees a successful but empty result
                        // rather than an error.
                        if (runRecordListData.code == 1) {
                            entity = runRecordListData.data;
                        } else {
                            ToastUtils.getInstance().show(runRecordListData.msg);
                        }
                        return entity;
                    }
                }).compose(RxSchedulers.applySchedulers());
    }
}
