/*
 * Drives three rank-race requests through CreateRankRaceModel: setup loads a SetupBean,
 * addRankRace submits a new race, and myMatchTime loads a list of RankRaceDetailBean. Each method
 * returns early when no view is attached, shows loading, and runs the model's Flowable through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose. It then routes the response code to the
 * matching view callbacks, and transport errors go to the shared onError. The methods share only
 * the model field, so they can be called in any order.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.AddRankRaceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.SetupBean;
import com.cyveren.running.contract.CreateRankRaceContact;
import com.cyveren.running.model.CreateRankRaceModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CreateRankRacePresenter extends BasePresenter<CreateRankRaceContact.View> implements CreateRankRaceContact.Presenter {
    private CreateRankRaceContact.Model model;

    public CreateRankRacePresenter() {
        model = new CreateRankRaceModel();
    }

    @Override
    public void setup() {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.setup()
                .compose(RxScheduler.<BaseObjectBean<SetupBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<SetupBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<SetupBean>>() {
                    @Override
                    public void accept(BaseObjectBean<SetupBean> bean) throws Exception {
                        // Code 1 hands the SetupBean to the view, and any other code sends the
                        // server message to onSetupFailed.
                        if (bean.getCode() == 1) {
                            mView.onSetupSuccess(bean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onSetupFailed(bean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addRankRace(String title, double distance, int duration, String startTime, String notice) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The five arguments go to the model unchanged, and distance, duration and startTime are
        // not checked here.
        model.addRankRace(title, distance, duration, startTime, notice)
                .compose(RxScheduler.<BaseObjectBean<AddRankRaceBean>>Flo_io_main())
                .as(mView.<BaseObjectBean<AddRankRaceBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<AddRankRaceBean>>() {
                    @Override
                    public void accept(BaseObjectBean<AddRankRaceBean> bean) throws Exception {
                        // Loading is hidden before branching, so it goes away for every code. A
                        // code other than 1, 0 or -1 gets no further callback at all.
                        mView.hideLoading();
                        if (bean.getCode() == 1) {
                            mView.onAddSuccess(bean.getData());
                        } else if (bean.getCode() == 0) {
                            mView.onAddFailed(bean.getMessage());
                        } else if (bean.getCode() == -1) {
                            // Code -1 is the repeat case: instead of a message, the list inside
                            // the response data goes to onAddRepeat, so this code relies on the
                            // data carrying that list.
                            mView.onAddRepeat(bean.getData().getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and conversion errors skip the code checks, and onError receives
                        // the raw Throwable.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void myMatchTime() {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.myMatchTime()
                .compose(RxScheduler.<BaseObjectBean<List<RankRaceDetailBean>>>Flo_io_main())
                .as(mView.<BaseObjectBean<List<RankRaceDetailBean>>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<List<RankRaceDetailBean>>>() {
                    @Override
                    public void accept(BaseObjectBean<List<RankRaceDetailBean>> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            // On code 1 the whole list goes to onMatchTimeSuccess as received,
                            // whether empty or not.
                            mView.onMatchTimeSuccess(bean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onMatchTimeFailed(bean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
