/*
 * Contract for a finished run's result screen: loading locally saved run data, fetching a run
 * record by id, updating the record's map picture, and uploading a file. The Model calls differ in
 * kind: loadData is an RxJava Observable, getRun and runningUpdate are Flowables, and uploadFile
 * is a Retrofit Call that must be executed or enqueued before anything is sent.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.RunUpdateBean;
import com.cyveren.running.bean.UploadFileBean;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.run.SavedData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.Call;

public interface ResultContact {
    interface View extends BaseView{
        void onLoadDataSuccess(RunRecordData data);
        void onLoadDataFailed();
        void onGetRunDetailSuccess(RunRecordItemBean runBean);
        void onGetRunDetailFailed(String message);
        void onUpdateRunSuccess(String data);
        /**
         * onLoadDataFailed and this callback carry no message, unlike onGetRunDetailFailed.
         */
        void onUpdateRunFailed();
        void onUploadImageSuccess(String imagePath, boolean isUrl);
        void onUploadImageFailed();
    }

    interface Model{
        Observable<SavedData> loadData();
        Flowable<BaseObjectBean<RunRecordItemBean>> getRun(String recordId);
        Flowable<BaseObjectBean<RunUpdateBean>> runningUpdate(String recordId, String mapPicture);
        Call<BaseObjectBean<UploadFileBean>> uploadFile(String filePath);
    }

    interface Presenter{
        void loadData();
        void getRun(String recordId);
        void runningUpdate(String recordId, String mapPicture);
        /**
         * Model.uploadFile takes no isUrl; the flag matches the isUrl parameter of the View's
         * onUploadImageSuccess.
         */
        void uploadFile(String filePath, boolean isUrl);
    }
}
