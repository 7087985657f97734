package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.BindingAccountBean;
import com.cyveren.running.bean.WechatBindingBean;
import com.cyveren.running.contract.AccountBindContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class AccountBindModel implements AccountBindContact.Model {
    @Override
    public Flowable<BaseObjectBean<List<BindingAccountBean>>> bindingAccount() {
        return RetrofitClient.getInstance().getApi().bindingAccount();
    }

    @Override
    public Flowable<BaseObjectBean<WechatBindingBean>> wechatBind(String thirdcode, String nick, String headImg) {
        return RetrofitClient.getInstance().getApi().wechatBind(thirdcode, nick, headImg);
    }

    @Override
    public Flowable<BaseObjectBean<WechatBindingBean>> wechatUnbind(String thirdcode) {
        return RetrofitClient.getInstance().getApi().wechatUnbind(thirdcode);
    }
}
