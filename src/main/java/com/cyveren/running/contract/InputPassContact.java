/*
 * Password login: the Model sends a username and password, and the View's success callback
 * receives the whole BaseObjectBean of UserRespBean rather than the bean alone.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.UserRespBean;

import io.reactivex.Flowable;

public interface InputPassContact {

    interface View extends BaseView{

        void onLoginSuccess(BaseObjectBean<UserRespBean> bean);

        void onLoginFailed(String error);
    }

    interface Model{

        Flowable<BaseObjectBean<UserRespBean>> passLogin(String username, String password);
    }

    interface Presenter{

        void passLogin(String username, String password);
    }

}
