/*
 * Covers completing a user profile: updating profile fields, uploading one file, and parsing city
 * data from a Context into a three-level pick list. The update is a Flowable, while the upload is
 * a Retrofit Call, so it runs only once executed or enqueued. parseCityData has no Model
 * counterpart and reports through onParseCityDataSuccess.
 */
package com.cyveren.running.contract;

import android.content.Context;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.JsonBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.bean.UploadFileBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public interface CompleteUserInfoContact {

    interface View extends BaseView{
        /**
         * Success passes the whole BaseObjectBean, not the unwrapped UpdateUserInfoBean.
         */
        void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> baseObjectBean);

        void onUpdateFailed(String error);

        /**
         * Receives a URL String, not the UploadFileBean that the Model's uploadFile Call yields.
         */
        void onUploadImageSuccess(String imgUrl);

        /**
         * There are three nested levels: options1Items holds JsonBean entries, and options2Items
         * and options3Items each add one more list depth.
         */
        void onParseCityDataSuccess(List<JsonBean> options1Items,ArrayList<ArrayList<String>> options2Items,
                                    ArrayList<ArrayList<ArrayList<String >>> options3Items);
    }

    interface Model{
        /**
         * Weight, height and sex are boxed Integer, so they accept null, unlike a primitive int.
         */
        Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String nickname, String headImgUrl,
                                                                   String coverPhoto, String birthday,
                                                                   String area, String signature,
                                                                   Integer weight, Integer height, Integer sex);
        Call<BaseObjectBean<UploadFileBean>> uploadFile(String path);
    }

    interface Presenter{
        void update(String nickname, String headImgUrl,
                                                                   String coverPhoto, String birthday,
                                                                   String area, String signature,
                                                                   Integer weight, Integer height, Integer sex);
        void uploadFile(String path);

        void parseCityData(Context context);
    }

}
