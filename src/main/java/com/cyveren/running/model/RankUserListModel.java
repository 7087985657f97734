/*
 * Provides a single paged call that passes id, page and pageSize straight to the API's
 * rankUserList and returns its Flowable of RankUserListBean.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.contract.RankUserListContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class RankUserListModel implements RankUserListContact.Model {
    @Override
    public Flowable<BaseObjectBean<RankUserListBean>> rankUserList(int id, int page, int pageSize) {
        return RetrofitClient.getInstance()
                .getApi()
                .rankUserList(id, page, pageSize);
    }
}
