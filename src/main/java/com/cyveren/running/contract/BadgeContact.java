/*
 * Fetches badge data by an id and an achievedType String. The Model yields a Flowable of
 * BaseObjectBean wrapping BadgeBean, which onGetBadgeSuccess receives.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.BadgeBean;

import io.reactivex.Flowable;

public interface BadgeContact {

    interface View extends BaseView{
        void onGetBadgeSuccess(BadgeBean achievedListBeen);

        void onGetBadgeFailed(String error);
    }

    interface Model{
        Flowable<BaseObjectBean<BadgeBean>> selectAchieved(String id, String achievedType);
    }

    interface Presenter{
        void selectAchieved(String id, String achievedType);
    }

}
