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

        void onUploadImageSuccess(String imgUrl);

        void onGetPersonalInfoSuccess(PersonalInfoResp personalInfoResp);

        void onGetPersonalInfoFailed(String error);

        void onAccountSuccess(AccountBean accountBean);

        void onAccountFailed(String error);

    }

    interface Model{

        /**
         * Same nine-parameter order as CompleteUserInfoContact and HeightWeightContact; sex,
         * height and weight are boxed and may be null.
         */
        Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String avatar, String nickname,
                                                                   String sign, String birthday,
                                                                   String mobile, String address,
                                                                   Integer sex, Integer height, Integer weight);

        /**
         * Looked up by openId; results go to onGetPersonalInfoSuccess or onGetPersonalInfoFailed.
         */
        Flowable<BaseObjectBean<PersonalInfoResp>> getPersonalInfo(String openId);

        /**
         * Returns a Retrofit Call, not a Flowable; it runs only when executed or enqueued, and a
         * Call runs once.
         */
        Call<BaseObjectBean<UploadFileBean>> uploadFile(String path);

        Flowable<BaseObjectBean<AccountBean>> account();
    }

    interface Presenter{

        void getPersonalInfo(String openId);
        
        void update(String avatar, String nickname,
                                                                   String sign, String birthday,
                                                                   String mobile, String address,
                                                                   Integer sex, Integer height, Integer weight);
        void uploadFile(String path);

        void account();
    }

}
