/*
 * Defines the view, model and presenter roles for one ranked race's screen: its detail, two grade
 * lists, the list of joined users, and joining the race. Each presenter method has the same name
 * and arguments as a model method. Each model call returns a Flowable of a BaseObjectBean wrapper.
 * The View has a success/failure pair per request; success receives the inner bean type and
 * failure a message.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.JoinRankRaceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.RankUserListBean;

import io.reactivex.Flowable;

public interface RankRaceDetailContact {
    interface View extends BaseView{
        void onLoadDetailSuccess(RankRaceDetailBean bean);
        void onLoadDetailFailed(String message);
        /**
         * Only the detail request has a third outcome besides success and failure, and it also
         * carries just a message.
         */
        void onLoadDetailDelay(String message);

        void onGradeListSuccess(GradeListBean bean);
        void onGradeListFailed(String message);

        /**
         * Pairs with getGradeEndList, whose payload type is GradeListEndBean rather than
         * GradeListBean.
         */
        void onGradeEndListSuccess (GradeListEndBean bean);
        void onGradeEndListFailed(String message);

        void onJoinListSuccess(RankUserListBean bean);
        void onJoinListFailed(String message);

        void onJoinRaceSuccess(JoinRankRaceBean bean);
        void onJoinRaceFailed(String message);
    }

    interface Model{
        Flowable<BaseObjectBean<RankRaceDetailBean>> rankDetail(int raceId);
        /**
         * getGradeList, getGradeEndList and joinUserList all take a page number and a page size.
         */
        Flowable<BaseObjectBean<GradeListBean>> getGradeList(int raceId, int page, int pageSize);
        Flowable<BaseObjectBean<GradeListEndBean>> getGradeEndList(int raceId, int page, int pageSize);
        Flowable<BaseObjectBean<RankUserListBean>> joinUserList(int raceId, int page, int pageSize);
        /**
         * Joining takes only the race id and no paging, unlike the three list calls above.
         */
        Flowable<BaseObjectBean<JoinRankRaceBean>> joinRankRace(int raceId);
    }

    interface Presenter{
        void rankDetail(int raceId);
        void getGradeList(int raceId, int page, int pageSize);
        void getGradeEndList(int raceId, int page, int pageSize);
        void joinUserList(int raceId, int page, int pageSize);
        void joinRankRace(int raceId);
    }
}
