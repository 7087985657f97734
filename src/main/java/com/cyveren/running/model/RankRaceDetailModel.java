/*
 * Forwards race-detail requests to the shared Retrofit API from RetrofitClient and returns the
 * resulting Flowables untouched. Two calls take only a race id. The three list calls share the
 * same raceId, page and pageSize arguments for paging.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.JoinRankRaceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.contract.RankRaceDetailContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class RankRaceDetailModel implements RankRaceDetailContact.Model {

    @Override
    public Flowable<BaseObjectBean<RankRaceDetailBean>> rankDetail(int id) {
        return RetrofitClient.getInstance()
                .getApi()
                .rankDetail(id);
    }

    @Override
    public Flowable<BaseObjectBean<JoinRankRaceBean>> joinRankRace(int id) {
        return RetrofitClient.getInstance()
                .getApi()
                .joinRankRace(id);
    }

    /**
     * Maps to the API's rankRaceGradeList. Page and pageSize pass through as given, so the
     * first-page number is whatever the server expects.
     */
    @Override
    public Flowable<BaseObjectBean<GradeListBean>> getGradeList(int raceId , int page, int pageSize) {
        return RetrofitClient.getInstance()
                .getApi()
                .rankRaceGradeList(raceId, page, pageSize);
    }

    /**
     * Takes the same paging arguments as getGradeList, but goes to rankRaceGradeEndList and is
     * typed as GradeListEndBean.
     */
    @Override
    public Flowable<BaseObjectBean<GradeListEndBean>> getGradeEndList(int raceId, int page, int pageSize) {
        return RetrofitClient.getInstance()
                .getApi()
                .rankRaceGradeEndList(raceId, page, pageSize);
    }

    /**
     * Uses the same rankUserList endpoint as RankUserListModel.rankUserList, with the race id as
     * the first argument.
     */
    @Override
    public Flowable<BaseObjectBean<RankUserListBean>> joinUserList(int raceId, int page, int pageSize) {
        return RetrofitClient.getInstance()
                .getApi()
                .rankUserList(raceId, page, pageSize);
    }
}
