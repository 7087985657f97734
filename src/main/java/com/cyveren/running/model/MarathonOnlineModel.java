package com.cyveren.running.model;

import com.alibaba.fastjson.JSONObject;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.MarathonListBean;
import com.cyveren.running.contract.MarathonOnlineContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class MarathonOnlineModel implements MarathonOnlineContact.Model {
    @Override
    public Flowable<BaseObjectBean<MarathonListBean>> selectEnrollMarathonList(int pageNo, int pageSize, int matchSate) {
        return RetrofitClient.getInstance().getApi().selectEnrollMarathonList(pageNo, pageSize, matchSate);
    }

    @Override
    public Flowable<BaseObjectBean<MarathonListBean>> selectMarathonList(int pageNo, int pageSize) {
        return RetrofitClient.getInstance().getApi().selectMarathonList(pageNo, pageSize);
    }

    @Override
    public Flowable<BaseObjectBean<JSONObject>> myRankRaceList(int type, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().myRaceList(type, pageNum, pageSize);
    }
}
