/*
 * Three marathon list requests that all report through one pair of View callbacks, carrying a List
 * of MarathonDetail or an error.
 */
package com.cyveren.running.contract;

import com.alibaba.fastjson.JSONObject;
import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.MarathonListBean;

import io.reactivex.Flowable;

import java.util.List;

public interface MarathonOnlineContact {

    interface View extends BaseView {
        /**
         * 加载报名赛事和我的赛事列表
         */
        void onLoadListSuccess(List<MarathonDetail> raceListBeens);

        /**
         * 加载报名赛事和我的赛事列表失败
         */
        void onLoadListFailed(String error);
    }

    interface Model {
        /**
         * matchState is a third int after page and pageSize.
         */
        Flowable<BaseObjectBean<MarathonListBean>> selectEnrollMarathonList(int page, int pageSize, int matchState);

        Flowable<BaseObjectBean<MarathonListBean>> selectMarathonList(int page, int pageSize);

        /**
         * Returns a fastjson JSONObject rather than MarathonListBean, and takes type before page
         * and pageSize, unlike the two requests above it.
         */
        Flowable<BaseObjectBean<JSONObject>> myRankRaceList(int type, int page, int pageSize);
    }

    interface Presenter {
        void selectEnrollMarathonList(int page, int pageSize, int matchState);

        void selectMarathonList(int page, int pageSize);

        void myRankRaceList(int type, int page, int pageSize);
    }

}
