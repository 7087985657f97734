/*
 * One race detail request that takes no arguments. The View gets the MyRaceBean, imported from the
 * base package, or an error String.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.base.MyRaceBean;

import io.reactivex.Flowable;

/**
 * 我的赛事
 */

public interface MyRaceContact {
    interface View extends BaseView {

        void onMyRaceDetailSuccess(MyRaceBean myRaceBean);

        void onMyRaceDetailFailed(String error);
    }

    interface Model {
        Flowable<BaseObjectBean<MyRaceBean>> myRaceDetail();
    }

    interface Presenter {
        void myRaceDetail();
    }
}
