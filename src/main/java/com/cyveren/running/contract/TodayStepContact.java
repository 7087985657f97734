/*
 * Contract for loading step counts for a week or a month, chosen by a String type. Success passes
 * the StepCountBean to the View, and failure carries no message.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.base.StepCountBean;

import io.reactivex.Flowable;

public interface TodayStepContact {
    interface View extends BaseView{
        void onLoadWeekMonthSuccess(StepCountBean bean);
        void onLoadWeekMonthFailed();
    }

    interface Model{
        Flowable<BaseObjectBean<StepCountBean>> getStepWeekOrMonth(String type);
    }

    interface Presenter{
        void getStepWeekOrMonth(String type);
    }
}
