package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.FrendsListResp;
import com.cyveren.running.entities.Friend;

import io.reactivex.Flowable;

import java.util.List;

public interface ConcernFansContact {

    interface View extends BaseView{
        void onListSuccess(List<Friend> friends);

        void onListFailed(String msg);
    }

    interface Model{
        /**
         * Three int parameters sit side by side, so type, frends and page are easy to swap; no
         * page size is taken.
         */
        Flowable<BaseObjectBean<FrendsListResp>> getFriendsList(String keyword, int type, int frends, int page);
    }

    interface Presenter{
        void getFriendsList(String keyword, int type, int frends, int page);
    }

}
