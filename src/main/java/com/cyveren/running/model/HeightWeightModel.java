package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.UpdateUserInfoBean;
import com.cyveren.running.contract.HeightWeightContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class HeightWeightModel implements HeightWeightContact.Model {
    @Override
    public Flowable<BaseObjectBean<UpdateUserInfoBean>> update(String nickname, String headImgUrl, String coverPhoto, String birthday, String area, String signature, Integer weight, Integer height, Integer sex) {
        return RetrofitClient.getInstance().getApi().update(nickname, headImgUrl, coverPhoto, birthday, area, signature, weight, height, sex);
    }
}
