/*
 * Login keyed by phone and password. Success hands the View the whole BaseObjectBean of
 * UserRespBean, the same response type InputPassContact uses.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.UserRespBean;

import io.reactivex.Flowable;

public interface MarathonLoginContact {

    interface View extends BaseView{

        void onloginSuccess(BaseObjectBean<UserRespBean> loginRespBean);

        void onloginFailed(String error);
    }

    interface Model{
        Flowable<BaseObjectBean<UserRespBean>> marathonLogin(String phone, String password);
    }

    interface Presenter{
        void marathonLogin(String phone, String password);
    }

}
