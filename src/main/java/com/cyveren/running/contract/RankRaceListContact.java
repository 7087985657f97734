/*
 * Contract for paged race lists; the View has a single success/failure pair typed to
 * RankRaceListBean.
 */
package com.cyveren.running.contract;

import com.alibaba.fastjson.JSONObject;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.RankRaceListBean;

import io.reactivex.Flowable;

public interface RankRaceListContact {
    interface View extends BaseView{
        void onListSuccess(RankRaceListBean bean);
        void onListFailed(String message);
    }

    interface Model{
        Flowable<BaseObjectBean<RankRaceListBean>> rankRaceList(int page, int pageSize);
        /**
         * Unlike rankRaceList, this returns a fastjson JSONObject rather than a typed bean, takes
         * an extra type argument, and has no View callback typed for it.
         */
        Flowable<BaseObjectBean<JSONObject>> myRankRaceList(int type, int page, int pageSize);
    }

    interface Presenter{
        void rankRaceList(int page, int pageSize);
        void myRankRaceList(int type, int page, int pageSize);
    }
}
