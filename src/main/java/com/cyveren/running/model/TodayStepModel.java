/*
 * Has one call that passes the type string straight to the API's getStepWeekOrMonth. It returns
 * that Flowable of StepCountBean unchanged, with no caching or checks.
 */
package com.cyveren.running.model;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.StepCountBean;
import com.cyveren.running.contract.TodayStepContact;
import com.cyveren.running.net.RetrofitClient;

import io.reactivex.Flowable;

public class TodayStepModel implements TodayStepContact.Model {
    @Override
    public Flowable<BaseObjectBean<StepCountBean>> getStepWeekOrMonth(String type) {
        return RetrofitClient.getInstance()
                .getApi()
                .getStepWeekOrMonth(type);
    }
}
