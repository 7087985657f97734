/*
 * A paged list of HotNearFriend chosen by a location and an int type, with one success and one
 * failed View callback.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.entities.HotNearFriend;

import io.reactivex.Flowable;

import java.util.List;

public interface HotNearContact {

    interface View extends BaseView {

        void onListSuccess(List<HotNearFriend> hotNearFriends);

        void onListFailed(String msg);
    }

    interface Model {
        /**
         * Latitude precedes longitude, the reverse of DynamicsListContact.getRecommendDynamicList;
         * four numeric values in a row still compile when swapped.
         */
        Flowable<BaseObjectBean<List<HotNearFriend>>> getHotAndNear(int page, int pageSize,
                                                                           double latitude, double longitude, int type);
    }

    interface Presenter {
        /**
         * Parameter order matches the Model: page, pageSize, latitude, longitude, type.
         */
        void getHotAndNear(int page, int pageSize, double latitude, double longitude, int type);
    }
}
