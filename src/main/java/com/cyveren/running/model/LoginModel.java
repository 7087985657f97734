package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.CheckUserBean;
import com.cyveren.running.contract.LoginContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class LoginModel implements LoginContact.Model {
    /**
     * Asks the server whether the phone number already belongs to an account.
     */
    @Override
    public Flowable<BaseObjectBean<CheckUserBean>> checkUser(String username) {
        return RetrofitClient.getInstance()
                .getApi()
                .checkUser(username);
    }
}
