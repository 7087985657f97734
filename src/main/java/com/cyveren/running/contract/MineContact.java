/*
 * Covers profile data: fetching personal info by user id, updating profile fields, uploading an
 * image file, and reading account data. The fetch, update and account requests are Flowables.
 * uploadFile is a Retrofit Call that does nothing until executed or enqueued. Each request has a
 * success and a failed View callback, except the upload, which has only onUploadImageSuccess.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.AccountBean;
import com.cyveren.running.bean.PersonalInfoResp;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.bean.UploadFileBean;

import io.reactivex.Flowable;

import retrofit2.Call;

public interface MineContact {

    interface View extends BaseView{
        void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> baseObjectBean);

        void onUpdateFailed(String error);

        /**
         * Receives a URL String rather than the UploadFileBean the Model's Call yields.
         */
        void onUploadImageSuccess(String imgUrl);

        void onGetPersonalInfoSuccess(PersonalInfoResp personalInfoResp);

        void onGetPersonalInfoFailed(String error);

        void onAccountSuccess(AccountBean accountBean);

        void onAccountFailed(String error);

    }

    interface Model{

        /**
         * Same nine parameters and boxed Integer values as the update in CompleteUserInfoContact
         * and HeightWeightContact.
         */
        Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String nickname, String headImgUrl,
                                                                   String coverPhoto, String birthday,
                                                                   String area, String signature,
                                                                   Integer weight, Integer height, Integer sex);

        /**
         * Looked up by userId; results go to onGetPersonalInfoSuccess or onGetPersonalInfoFailed.
         */
        Flowable<BaseObjectBean<PersonalInfoResp>> getPersonalInfo(String userId);

        Call<BaseObjectBean<UploadFileBean>> uploadFile(String path);

        Flowable<BaseObjectBean<AccountBean>> account();
    }

    interface Presenter{

        void getPersonalInfo(String userId);
        
        void update(String nickname, String headImgUrl,
                                                                   String coverPhoto, String birthday,
                                                                   String area, String signature,
                                                                   Integer weight, Integer height, Integer sex);
        void uploadFile(String path);

        void account();
    }

}
