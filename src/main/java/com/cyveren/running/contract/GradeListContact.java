/*
 * Covers race results: a paged grade list and a paged end grade list for one match, a single race
 * detail by match id, and a paged myZhanji list. Each request has its own success and failed
 * callback in the View, carrying the matching bean type or an error String.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.MyZhanjiBean;
import com.cyveren.running.bean.RankRaceDetailBean;

import io.reactivex.Flowable;

public interface GradeListContact {

    interface View extends BaseView{
        void onGradeListSuccess(GradeListBean gradeListBean);

        void onGradeListFailed(String errror);

        void onLoadDetailSuccess(RankRaceDetailBean gradeListBean);

        void onLoadDetailFailed(String error);

        void onMyZhanjiSuccess(MyZhanjiBean myZhanjiBean);

        void onMyZhanjiFailed(String error);

        void onGradeEndListSuccess(GradeListEndBean gradeEndListBean);

        void onGradeEndListFailed(String error);
    }

    interface Model{
        /**
         * matchId is an int here, while ids in other contracts, such as the badge and address ids,
         * are Strings.
         */
        Flowable<BaseObjectBean<GradeListBean>> getGradeList(int matchId, int page, int pageSize);

        Flowable<BaseObjectBean<RankRaceDetailBean>> rankDetail(int matchId);

        Flowable<BaseObjectBean<MyZhanjiBean>> myZhanji(int page, int pageSize);

        /**
         * Three adjacent ints compile in any order.
         */
        Flowable<BaseObjectBean<GradeListEndBean>> getGradeEndList(int matchId, int page, int pageSize);
    }

    interface Presenter{
        void getGradeList(int matchId, int page, int pageSize);

        void rankDetail(int matchId);

        /**
         * The only paged call with no matchId.
         */
        void myZhanji(int page, int pageSize);

        void getGradeEndList(int matchId, int page, int pageSize);
    }
}
