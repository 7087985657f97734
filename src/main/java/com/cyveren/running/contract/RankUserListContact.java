package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.RankUserListBean;

import io.reactivex.Flowable;

public interface RankUserListContact {
    interface View extends BaseView{
        void onListSuccess(RankUserListBean bean);
        void onListFailed(String message);
    }

    interface Model{
        /**
         * Paged by page number and page size. Failures reach the View only as a message.
         */
        Flowable<BaseObjectBean<RankUserListBean>> rankUserList(int raceId, int page, int pageSize);
    }

    interface Presenter{
        void rankUserList(int raceId, int page, int pageSize);
    }
}
