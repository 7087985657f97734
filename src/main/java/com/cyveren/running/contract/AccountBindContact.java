/*
 * Declares the View, Model and Presenter roles for listing bound accounts and for binding or
 * unbinding a wechat account. Each Model request returns a Flowable of BaseObjectBean, and the
 * matching Presenter method takes the same arguments but returns void. The View has a success
 * callback carrying the payload type and a failed callback carrying an error String for each
 * request.
 */
package com.cyveren.running.contract;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BaseView;
import com.cyveren.running.bean.BindingAccountBean;
import com.cyveren.running.bean.WechatBindingBean;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 账号绑定
 */

public interface AccountBindContact {
    
    interface View extends BaseView{
        void onLoadBindInfoSuccess(List<BindingAccountBean> infos);
        void onLoadBindInfoFailed(String error);

        void onWechatBindingSuccess(WechatBindingBean bindingBean);
        void onWechatBindingFailed(String error);

        void onWechatUnbindingSuccess(WechatBindingBean bindingBean);
        void onWechatUnbindingFailed(String error);
    }
    
    interface Model{

        /**
         * Takes no arguments. Its payload is a List of BindingAccountBean, the same type
         * onLoadBindInfoSuccess receives.
         */
        Flowable<BaseObjectBean<List<BindingAccountBean>>> bindingAccount();

        Flowable<BaseObjectBean<WechatBindingBean>> wechatBind(String thirdcode, String nick, String headImg);
        /**
         * Unbinding needs only the thirdcode, yet success still returns a WechatBindingBean.
         */
        Flowable<BaseObjectBean<WechatBindingBean>> wechatUnbind(String thirdcode);
    }
    
    interface Presenter{
        void bindingAccount();

        void wechatBind(String thirdcode, String nick, String headImg);
        void wechatUnbind(String thirdcode);
    }
}
