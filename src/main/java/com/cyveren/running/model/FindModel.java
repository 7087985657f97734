package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.RankRaceListBean;
import com.cyveren.running.contract.FindContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class FindModel implements FindContact.Model {
    @Override
    public Flowable<BaseObjectBean<RankRaceListBean>> rankRaceList(int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().rankRaceList(pageNum, pageSize);
    }

    @Override
    public Flowable<BaseObjectBean<List<MarathonDetail>>> getRecommend() {
        return RetrofitClient.getInstance().getApi().recommend();
    }
}
