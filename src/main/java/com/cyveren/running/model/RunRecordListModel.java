/*
 * Serves run records through the shared Retrofit API with a summary call, a paged list, a lookup
 * of one record and deletion by id. Each method returns the API's Flowable unchanged and keeps no
 * state.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.bean.RunDeleteBean;
import com.cyveren.running.bean.RunListBean;
import com.cyveren.running.bean.RunSumBean;
import com.cyveren.running.contract.RunRecordListContact;
import com.cyveren.running.entities.RunRecordItemBean;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class RunRecordListModel implements RunRecordListContact.Model {

    @Override
    public Flowable<BaseObjectBean<RunSumBean>> runSum() {
        return RetrofitClient.getInstance()
                .getApi()
                .runSum();
    }

    /**
     * Page and pageSize go out as given; nothing here clamps zero or negative values.
     */
    @Override
    public Flowable<BaseObjectBean<RunListBean>> runList(int page, int pageSize) {
        return RetrofitClient.getInstance()
                .getApi()
                .runList(page, pageSize);
    }

    @Override
    public Flowable<BaseObjectBean<RunRecordItemBean>> getRun(String id) {
        return RetrofitClient.getInstance()
                .getApi()
                .getRun(id);
    }

    /**
     * Deletion is keyed by the same string id that getRun takes, so an id from a fetched record
     * can be passed straight through.
     */
    @Override
    public Flowable<BaseObjectBean<RunDeleteBean>> deleteRunRecord(String id) {
        return RetrofitClient.getInstance()
                .getApi()
                .deleteRunRecord(id);
    }
}
