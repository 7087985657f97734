/*
 * Declares the MVP contract for the broadcast-finished screen: the model fetches a run record by
 * id, and the view hears either success with the record, which may be null, or failure with a
 * message.
 */
package com.cyveren.running.find.livemc.mvp;

import com.cyveren.running.runrecord.entity.RecordListItem;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

/**
 * 直播完成视图：MVP协议
 */
public interface VideoLiveFinishedContract {

    interface View extends BaseView {
        /**
         * 获取跑步记录成功
         */
        void onLoadRunRecordSuccess(RecordListItem entity);

        void onLoadRunRecordSumFailed(String error);
    }

    interface Model extends BaseModel {

        /**
         * 获取跑步记录
         */
        Observable<RecordListItem> getRunRecord(String id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }

}
