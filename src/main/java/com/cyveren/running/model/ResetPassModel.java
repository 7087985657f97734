/*
 * Forwards credential requests to the shared Retrofit API. Password reset and registration both
 * send phone, key, code and password in that order, and passLogin sends only phone and password.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.RegisterBean;
import com.cyveren.running.bean.ResetPassBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.ResetPassContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class ResetPassModel implements ResetPassContact.Model {
    /**
     * Named setPass here but calls the API's resetPass, keeping the argument order.
     */
    @Override
    public Flowable<BaseObjectBean<ResetPassBean>> setPass(String phone, String key, String code, String password) {
        return RetrofitClient.getInstance()
                .getApi()
                .resetPass(phone, key, code, password);
    }

    /**
     * Has the same four-String shape as setPass, so swapped arguments would not be caught by the
     * compiler.
     */
    @Override
    public Flowable<BaseObjectBean<RegisterBean>> register(String phone, String key, String code, String password) {
        return RetrofitClient.getInstance()
                .getApi()
                .register(phone, key, code, password);
    }

    @Override
    public Flowable<BaseObjectBean<UserRespBean>> passLogin(String phone, String pass) {
        return RetrofitClient.getInstance()
                .getApi()
                .passLogin(phone, pass);
    }
}
