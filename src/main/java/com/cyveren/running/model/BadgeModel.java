package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.BadgeBean;
import com.cyveren.running.contract.BadgeContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class BadgeModel implements BadgeContact.Model {
    @Override
    public Flowable<BaseObjectBean<BadgeBean>> selectAchieved(String id, String achievedType) {
        return RetrofitClient.getInstance().getApi().selectAchieved(id, achievedType);
    }
}
