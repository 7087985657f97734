/*
 * Saves height and weight through the same nine-parameter profile update declared in
 * CompleteUserInfoContact and MineContact. The signature has all nine parameters, so a caller
 * passes the other seven as well, as values or null. Success hands the View the whole
 * BaseObjectBean.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.UpdateUserInfoBean;

import io.reactivex.Flowable;

public interface HeightWeightContact {

    interface View extends BaseView{
        void onUpdateSuccess(BaseObjectBean<UpdateUserInfoBean> baseObjectBean);

        void onUpdateFailed(String error);
    }

    interface Model{
        /**
         * Weight, height and sex are boxed Integer and may be null. Weight comes before height,
         * the reverse of the contract's name.
         */
        Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String nickname, String headImgUrl,
                                                                   String coverPhoto, String birthday,
                                                                   String area, String signature,
                                                                   Integer weight, Integer height, Integer sex);
    }

    interface Presenter{
        void update(String nickname, String headImgUrl,
                                                                   String coverPhoto, String birthday,
                                                                   String area, String signature,
                                                                   Integer weight, Integer height, Integer sex);
    }

}
