/*
 * Two requests: a paged RankRaceListBean, and a recommend list of MarathonDetail that takes no
 * arguments.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.RankRaceListBean;

import io.reactivex.Flowable;

import java.util.List;

public interface FindContact {
    interface View extends BaseView{
        void onListSuccess(RankRaceListBean rankRaceListBean);

        void onListFailed(String error);

        /**
         * Takes the same List of MarathonDetail type that getRecommend wraps in BaseObjectBean.
         */
        void onGetrecommendSuccess(List<MarathonDetail> raceListBeens);
    }

    interface Model{
        Flowable<BaseObjectBean<RankRaceListBean>> rankRaceList(int page, int pageSize);

        Flowable<BaseObjectBean<List<MarathonDetail>>> getRecommend();
    }

    interface Presenter{
        void rankRaceList(int page, int pageSize);

        void getRecommend();
    }
}
