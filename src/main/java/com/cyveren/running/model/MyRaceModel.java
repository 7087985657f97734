/*
 * Exposes one call, myRaceDetail, which asks the shared Retrofit API for a MyRaceBean wrapped in a
 * BaseObjectBean and returns that Flowable unchanged.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.MyRaceBean;
import com.cyveren.running.contract.MyRaceContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class MyRaceModel implements MyRaceContact.Model {

    @Override
    public Flowable<BaseObjectBean<MyRaceBean>> myRaceDetail() {
        return RetrofitClient.getInstance()
                .getApi()
                .myRaceDetail();
    }
}
