package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.DynamicListResp;
import com.cyveren.running.contract.DynamicsListContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * The dynamics lists: followed users', a user's own, and the recommended ones near the user. A
 * request goes out when the returned Flowable is subscribed.
 */
public class DynamicsListModel implements DynamicsListContact.Model {

    @Override
    public Flowable<BaseObjectBean<DynamicListResp>> getConcernDynamicList(int page, int pageSize) {
        return RetrofitClient.getInstance().getApi().getConcernDynamicList(page, pageSize);
    }

    @Override
    public Flowable<BaseObjectBean<DynamicListResp>> getMyDynamicList(boolean isDynamic, int page, int pageSize, String userId) {
        return RetrofitClient.getInstance().getApi().getMyDynamicList(isDynamic, page, pageSize, userId);
    }

    @Override
    public Flowable<BaseObjectBean<DynamicListResp>> getRecommendDynamicList(int page, double longitude, double latitude) {
        return RetrofitClient.getInstance().getApi().getRecommendDynamicList(page, latitude, longitude);
    }
}
