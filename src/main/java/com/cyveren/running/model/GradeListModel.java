package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.MyZhanjiBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.contract.GradeListContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class GradeListModel implements GradeListContact.Model {
    @Override
    public Flowable<BaseObjectBean<GradeListBean>> getGradeList(int qualifyingId, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().rankRaceGradeList(qualifyingId, pageNum, pageSize);
    }

    @Override
    public Flowable<BaseObjectBean<RankRaceDetailBean>> rankDetail(int id) {
        return RetrofitClient.getInstance().getApi().rankDetail(id);
    }

    @Override
    public Flowable<BaseObjectBean<MyZhanjiBean>> myZhanji(int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().myZhanji(pageNum, pageSize);
    }

    @Override
    public Flowable<BaseObjectBean<GradeListEndBean>> getGradeEndList(int qualifyingId, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getApi().rankRaceGradeEndList(qualifyingId, pageNum, pageSize);
    }
}
