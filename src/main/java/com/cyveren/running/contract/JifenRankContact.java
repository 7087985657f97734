/*
 * A paged jifen ranking selected by a String type. Success delivers a JifenListBean and failure an
 * error String.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.JifenListBean;

import io.reactivex.Flowable;

public interface JifenRankContact {

    interface View extends BaseView{
        void onListSuccess(JifenListBean rankRaceListBean);

        void onListFailed(String error);
    }

    interface Model{
        Flowable<BaseObjectBean<JifenListBean>> jifenRank(int page, int pageSize, String type);
    }

    interface Presenter{
        void jifenRank(int page, int pageSize, String type);
    }
}
