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
         * Same nine-parameter order as the other profile updates; a screen changing only height
         * and weight must still supply every other argument, and the boxed Integers may be null.
         */
        Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String avatar, String nickname,
                                                                   String sign, String birthday,
                                                                   String mobile, String address,
                                                                   Integer sex, Integer height, Integer weight);
    }

    interface Presenter{
        void update(String avatar, String nickname,
                                                                   String sign, String birthday,
                                                                   String mobile, String address,
                                                                   Integer sex, Integer height, Integer weight);
    }

}
