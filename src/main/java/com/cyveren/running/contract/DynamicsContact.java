package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.UploadFileBean;

import io.reactivex.Flowable;

import retrofit2.Call;

public interface DynamicsContact {

    interface View extends BaseView {

        void onAddDynamicSuccess(String s);

        void onAddDynamicFailed(String error);

        /**
         * Carries the same index as Presenter.uploadFile, so results from several uploads can be
         * matched to their slots.
         */
        void onUploadImageSuccess(String imgUrl, int index);

        void onUploadImageFailed(String error, int index);
    }

    interface Model{

        /**
         * Images arrive as one String. Latitude comes before longitude here, while the list and
         * nearby contracts take longitude first.
         */
        Flowable<BaseObjectBean<String>> addDynamic(String address, String content, String images,
                                                           double latitude, double longitude,
                                                           String video, int musicType,
                                                           int privacy, String title);

        /**
         * A Retrofit Call runs only when executed or enqueued, and only once.
         */
        Call<BaseObjectBean<UploadFileBean>> uploadFile(String filePath);
    }

    interface Presenter{

        void addDynamic(String address, String content, String images,
                                                          double latitude, double longitude,
                                                          String video, int musicType, int privacy,
                                                          String title);

        void uploadFile(String file, int index);
    }

}
