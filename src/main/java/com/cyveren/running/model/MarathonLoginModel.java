package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.MarathonLoginContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class MarathonLoginModel implements MarathonLoginContact.Model {
    @Override
    public Flowable<BaseObjectBean<UserRespBean>> marathonLogin(String phone, String password) {
        return RetrofitClient.getInstance().getApi().marathonLogin(phone, password);
    }
}
