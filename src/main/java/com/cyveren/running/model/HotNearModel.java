package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.contract.HotNearContact;
import com.cyveren.running.entities.HotNearFriend;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Each call goes to the shared API client, its arguments passed on in order; a request goes out when
 * the returned Flowable is subscribed (or the Call run).
 */
public class HotNearModel implements HotNearContact.Model {
    @Override
    public Flowable<BaseObjectBean<List<HotNearFriend>>> getHotAndNear(int pageNum, int pageSize, double latitude, double longitude, int type) {
        return RetrofitClient.getInstance().getApi().getHotAndNear(pageNum, pageSize, latitude, longitude, type);
    }
}
