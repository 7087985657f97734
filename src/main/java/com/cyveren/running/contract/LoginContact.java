/*
 * Checks one username: the Model returns a Flowable of CheckUserBean wrapped in BaseObjectBean,
 * which the View's only callback receives whole.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.CheckUserBean;

import io.reactivex.Flowable;

/**
 * 模块名:登录模块
 */

public interface LoginContact {

    interface View extends BaseView{
        void onCheckUserSuccess(BaseObjectBean<CheckUserBean> baseObjectBean);
    }

    interface Model{
        Flowable<BaseObjectBean<CheckUserBean>> checkUser(String username);
    }

    interface Presenter{
        void checkUser(String username);
    }

}
