/*
 * Covers posting a dynamic and uploading its images one file at a time. The post is a Flowable,
 * while each upload is a Retrofit Call that runs only when executed or enqueued. The Presenter's
 * uploadFile takes an int index that the Model's does not, and both View upload callbacks carry an
 * int index next to the URL or the error.
 */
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

        void onUploadImageSuccess(String imgUrl, int index);

        void onUploadImageFailed(String error, int index);
    }

    interface Model{

        /**
         * Pictures arrive as one String. Latitude comes before longitude here, while the dynamics
         * list contract takes longitude first.
         */
        Flowable<BaseObjectBean<String>> addDynamic(String address, String city, String content,
                                                           double latitude, double longitude,
                                                           String picture, int showType,
                                                           int type, String typeParam);

        Call<BaseObjectBean<UploadFileBean>> uploadFile(String filePath);
    }

    interface Presenter{

        void addDynamic(String address, String city, String content,
                                                          double latitude, double longitude,
                                                          String picture, int showType, int type,
                                                          String typeParam);

        /**
         * file is a path String, matching the filePath the Model's uploadFile takes.
         */
        void uploadFile(String file, int index);
    }

}
