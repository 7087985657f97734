package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.FrendsListResp;
import com.cyveren.running.contract.ConcernFansContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class ConcernFansModel implements ConcernFansContact.Model {
    @Override
    public Flowable<BaseObjectBean<FrendsListResp>> getFriendsList(String acid, int pageNum, int pageSize, int type) {
        return RetrofitClient.getInstance().getApi().getFriends(acid, pageNum, pageSize, type);
    }
}
