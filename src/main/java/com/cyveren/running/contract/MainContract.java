/*
 * Groups four requests, for message count, run count, rank races and newest version, none of which
 * takes arguments. Each has a success and a failed View callback. The View also declares
 * argument-free showLoading and hideLoading.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.GetRankRaceBean;
import com.cyveren.running.bean.MessageCount;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.bean.UpdateVersionNewBean;

import io.reactivex.Flowable;

import java.util.List;

public interface MainContract {
    interface View extends BaseView {
        void onGetMessageCountSuccess(MessageCount messageCount);

        void onGetMessageCountFailed(String error);

        void onGetRunCountSuccess(RunCount runCount);

        void onGetRunCountFailed(String error);

        /**
         * Takes a List of GetRankRaceBean, the payload type of getRankRaceV1.
         */
        void onGetRanRaceSuccessV1(List<GetRankRaceBean> getRankRaceBeans);

        void onGetRanRaceFailedV1(String error);

        void onGetVersionNewSuccess(UpdateVersionNewBean updateVersionNewBean);

        void onGetVersionNewFailed(String error);

        void showLoading();

        void hideLoading();
    }

    interface Model {
        /**
         * Takes no arguments, like every request in this Model.
         */
        Flowable<BaseObjectBean<MessageCount>> messageCount();


        Flowable<BaseObjectBean<RunCount>> runCount();

        Flowable<BaseObjectBean<List<GetRankRaceBean>>> getRankRaceV1();

        Flowable<BaseObjectBean<UpdateVersionNewBean>> getNewVersion();
    }

    interface Presenter {
        void messageCount();

        void runCount();

        void getRankRaceV1();

        void getNewVersion();
    }
}
