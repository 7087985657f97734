package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.JifenListBean;
import com.cyveren.running.contract.JifenRankContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class JifenRankModel implements JifenRankContact.Model {
    @Override
    public Flowable<BaseObjectBean<JifenListBean>> jifenRank(int pageNum, int pageSize, String type) {
        return RetrofitClient.getInstance().getApi().jifenRank(pageNum, pageSize, type);
    }
}
