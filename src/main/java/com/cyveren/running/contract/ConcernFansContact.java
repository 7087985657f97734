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
         * Three int parameters sit side by side, so page, pageSize and type are easy to swap.
         */
        Flowable<BaseObjectBean<FrendsListResp>> getFriendsList(String uid, int page, int pageSize, int type);
    }

    interface Presenter{
        void getFriendsList(String uid, int page, int pageSize, int type);
    }

}
