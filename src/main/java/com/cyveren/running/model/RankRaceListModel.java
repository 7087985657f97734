/*
 * Pages through race lists using the shared Retrofit API and returns each Flowable exactly as the
 * API produces it.
 */
package com.cyveren.running.model;

import com.alibaba.fastjson.JSONObject;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.RankRaceListBean;
import com.cyveren.running.contract.RankRaceListContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class RankRaceListModel implements RankRaceListContact.Model {
    @Override
    public Flowable<BaseObjectBean<RankRaceListBean>> rankRaceList(int page, int pageSize) {
        return RetrofitClient.getInstance()
                .getApi()
                .rankRaceList(page, pageSize);
    }

    /**
     * The response stays a raw fastjson JSONObject, so callers must parse the body themselves. The
     * type value is passed to myRaceList unchanged.
     */
    @Override
    public Flowable<BaseObjectBean<JSONObject>> myRankRaceList(int type, int page, int pageSize) {
        return RetrofitClient.getInstance()
                .getApi()
                .myRaceList(type, page, pageSize);
    }
}
