/*
 * Contract for registering, logging in with a password, and setting a password by phone, key and
 * verification code. Register and login report through one shared pair of View callbacks, with a
 * boolean telling which path succeeded. Password setting has its own pair, and its success
 * receives the whole BaseObjectBean wrapper rather than the inner bean.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.RegisterBean;
import com.cyveren.running.bean.ResetPassBean;
import com.cyveren.running.bean.UserRespBean;

import io.reactivex.Flowable;

public interface ResetPassContact {
    interface View extends BaseView {
        void onRegisterAndLoginSuccess(boolean isRegister);

        void onRegisterAndLoginFailed(String message);

        void onSetPassSuccess (BaseObjectBean<ResetPassBean> bean);

        void onSetPassFailed(String message);
    }

    interface Model {
        Flowable<BaseObjectBean<RegisterBean>> register (String phone, String key, String code, String password);

        Flowable<BaseObjectBean<UserRespBean>> passLogin(String mobile, String password);

        /**
         * Takes the same four String arguments as register, in the same order; swapping two of
         * them still compiles.
         */
        Flowable<BaseObjectBean<ResetPassBean>> setPass(String phone, String key, String code, String password);
    }

    interface Presenter {
        void register (String phone, String key, String code, String password);

        /**
         * Model.passLogin has no isRegister parameter, so this flag never reaches the request.
         */
        void passLogin(String mobile, String password, boolean isRegister);

        void setPass(String phone, String key, String code, String password);
    }
}
