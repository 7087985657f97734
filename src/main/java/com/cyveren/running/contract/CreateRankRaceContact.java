/*
 * Covers creating a rank race, reading setup data and reading match times. The View can learn the
 * outcome of an add in three ways: onAddSuccess with an AddRankRaceBean, onAddFailed with an
 * error, or onAddRepeat with a list of RankRaceDetailBean.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.AddRankRaceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.SetupBean;

import io.reactivex.Flowable;

import java.util.List;

public interface CreateRankRaceContact {

    interface View extends BaseView{

        void onAddSuccess(AddRankRaceBean bean);

        void onAddFailed(String error);

        /**
         * Carries the same List of RankRaceDetailBean type as onMatchTimeSuccess.
         */
        void onAddRepeat(List<RankRaceDetailBean> detailBeens);

        void onSetupSuccess(SetupBean setupBean);

        void onSetupFailed(String error);

        void onMatchTimeSuccess(List<RankRaceDetailBean> beans);

        void onMatchTimeFailed(String error);
    }

    interface Model{

        /**
         * Distance is a double and the start time a plain String, so its format is not enforced
         * by this signature.
         */
        Flowable<BaseObjectBean<AddRankRaceBean>> addRankRace(String title, double distance,
                                                                     int duration, String startTime,
                                                                     String notice);

        Flowable<BaseObjectBean<SetupBean>> setup();

        Flowable<BaseObjectBean<List<RankRaceDetailBean>>> myMatchTime();
    }

    /**
     * Presenter methods mirror the Model requests, with the same parameters in the same order and
     * void returns.
     */
    interface Presenter{

        void addRankRace(String title, double distance, int duration, String startTime, String notice);

        void setup();

        void myMatchTime();
    }
}
