/*
 * Loads ranked race data for a detail screen: the race itself, joining it, two grade lists and the
 * list of joined users. Each of the five methods follows one path. It skips if no view is
 * attached, shows loading, and gets a stream from RankRaceDetailModel. The stream goes through
 * RxScheduler.Flo_io_main and the view's AutoDispose binding, and the response is then routed. A
 * response code of 1 is success and sends getData() to a success callback; any other code sends
 * getMessage() to a failure callback; a thrown error goes to onError with the Throwable.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.GradeListBean;
import com.cyveren.running.bean.GradeListEndBean;
import com.cyveren.running.bean.JoinRankRaceBean;
import com.cyveren.running.bean.RankRaceDetailBean;
import com.cyveren.running.bean.RankUserListBean;
import com.cyveren.running.contract.RankRaceDetailContact;
import com.cyveren.running.model.RankRaceDetailModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class RankRaceDetailPresenter extends BasePresenter<RankRaceDetailContact.View> implements RankRaceDetailContact.Presenter {
    /**
     * Created with the presenter and shared by all five requests, so replacing it here changes
     * where every request in this class goes.
     */
    private RankRaceDetailContact.Model model = new RankRaceDetailModel();


    @Override
    public void rankDetail(int id) {
        // Without an attached view there is nowhere to deliver results, so no request is made and
        // no loading indicator is shown.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The transformer from RxScheduler is applied before the AutoDispose binding, so the
        // subscription is disposed by the scope the view supplies and callbacks stop once that
        // scope ends.
        model.rankDetail(id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RankRaceDetailBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RankRaceDetailBean> listBodyBean) throws Exception {
                        // Code 1 is the only success value checked; the detail bean is handed to
                        // the view before the loading indicator is hidden.
                        if (listBodyBean.getCode() == 1) {
                            mView.onLoadDetailSuccess(listBodyBean.getData());
                            mView.hideLoading();
                        } else {
                            // A failure whose message equals exactly this text gets
                            // onLoadDetailDelay first, and onLoadDetailFailed still runs
                            // afterwards, so for that message the view receives both callbacks.
                            if (listBodyBean.getMessage().equals("排位赛已失效")){
                                mView.onLoadDetailDelay(listBodyBean.getMessage());
                            }
                            mView.onLoadDetailFailed(listBodyBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors come here instead of the code check, and the
                        // view gets the Throwable rather than a server message.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void joinRankRace(int raceId) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The race id goes straight to the model.
        model.joinRankRace(raceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<JoinRankRaceBean>>() {
                    @Override
                    public void accept(BaseObjectBean<JoinRankRaceBean> listBodyBean) throws Exception {
                        // On success the JoinRankRaceBean from getData() is passed on; a non-1
                        // code yields only the server message.
                        if (listBodyBean.getCode() == 1) {
                            mView.onJoinRaceSuccess(listBodyBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onJoinRaceFailed(listBodyBean.getMessage());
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
    public void getGradeList(int id, int pageIndex, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The presenter keeps no list of its own, so each page the caller asks for is requested
        // and delivered on its own.
        model.getGradeList(id, pageIndex, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<GradeListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<GradeListBean> listBodyBean) throws Exception {
                        if (listBodyBean.getCode() == 1) {
                            mView.onGradeListSuccess(listBodyBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onGradeListFailed(listBodyBean.getMessage());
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
    public void getGradeEndList(int id, int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The page and page size are forwarded as they are, as in getGradeList.
        model.getGradeEndList(id, page, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<GradeListEndBean>>() {
                    @Override
                    public void accept(BaseObjectBean<GradeListEndBean> listBodyBean) throws Exception {
                        // Same routing as getGradeList, but the payload is a GradeListEndBean and
                        // goes to the separate onGradeEndList callbacks, so the view can tell the
                        // two lists apart.
                        if (listBodyBean.getCode() == 1) {
                            mView.onGradeEndListSuccess(listBodyBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onGradeEndListFailed(listBodyBean.getMessage());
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
    public void joinUserList(int raceId, int pageIndex, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.joinUserList(raceId, pageIndex, pageSize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RankUserListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RankUserListBean> listBodyBean) throws Exception {
                        // Unlike the other four methods, hideLoading runs after both branches
                        // here, so the indicator is cleared on a non-1 code too.
                        if (listBodyBean.getCode() == 1) {
                            mView.onJoinListSuccess(listBodyBean.getData());
                        } else {
                            mView.onJoinListFailed(listBodyBean.getMessage());
                        }
                        mView.hideLoading();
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
