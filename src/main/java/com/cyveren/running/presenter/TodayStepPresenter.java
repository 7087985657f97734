/*
 * Asks the model for the step counts of one period and passes the answer to the attached view. An
 * answer with code 1 and non-null data goes to onLoadWeekMonthSuccess. Any other answer, and any
 * stream error, ends in onLoadWeekMonthFailed. The stream is composed with RxScheduler.Flo_io_main
 * and bound to the view through its bindAutoDispose.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.base.StepCountBean;
import com.cyveren.running.contract.TodayStepContact;
import com.cyveren.running.model.TodayStepModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * Loads the week ("w") or month step counts for the step screens.
 */
public class TodayStepPresenter extends BasePresenter<TodayStepContact.View> implements TodayStepContact.Presenter {

    private TodayStepContact.Model model;

    public TodayStepPresenter() {
        model = new TodayStepModel();
    }

    @Override
    public void getStepWeekOrMonth(String type) {
        // With no view attached there is nowhere to deliver a result, so no request is made.
        if (!isViewAttached()) {
            return;
        }
        model.getStepWeekOrMonth(type)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<StepCountBean>>() {
                    @Override
                    public void accept(BaseObjectBean<StepCountBean> bean) throws Exception {
                        // A code-1 answer with null data still counts as a failure, so the view
                        // never gets a null result.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            mView.onLoadWeekMonthSuccess(bean.getData());
                        } else {
                            mView.onLoadWeekMonthFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view gets the throwable first and then the same failure callback a
                        // refused answer gets, so its failed-state handling stays in one place.
                        mView.onError(throwable);
                        mView.onLoadWeekMonthFailed();
                    }
                });
    }
}
