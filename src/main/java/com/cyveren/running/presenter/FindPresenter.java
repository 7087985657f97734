/*
 * Loads a paged race ranking list and a recommended-marathon list and hands each server reply to
 * the attached view. Both methods follow the same path: check for a view, show loading, call the
 * FindModel built in the constructor, compose with RxScheduler.Flo_io_main(), convert with the
 * view's bindAutoDispose(), then subscribe. A reply with code 1 counts as success, and a thrown
 * error goes to onError.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.MarathonDetail;
import com.cyveren.running.bean.RankRaceListBean;
import com.cyveren.running.contract.FindContact;
import com.cyveren.running.model.FindModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FindPresenter extends BasePresenter<FindContact.View> implements FindContact.Presenter {
    /**
     * Created once in the constructor and used by both requests.
     */
    private FindContact.Model model;
    public FindPresenter(){
        model=new FindModel();
    }
    @Override
    public void rankRaceList(int pagenum, int pagesize) {
        // With no view attached nothing is requested and loading is never shown, since every later
        // step calls into mView.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.rankRaceList(pagenum,pagesize)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RankRaceListBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RankRaceListBean> baseObjectBean) throws Exception {
                        // Code 1 is the success value of the BaseObjectBean envelope; any other
                        // code, e.g. 0, sends getMessage() to onListFailed instead of the data.
                        if (baseObjectBean.getCode()==1){
                            mView.onListSuccess(baseObjectBean.getData());
                            mView.hideLoading();
                        }else {
                            mView.onListFailed(baseObjectBean.getMessage());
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
    public void getRecommend() {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getRecommend()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<List<MarathonDetail>>>() {
                    @Override
                    public void accept(BaseObjectBean<List<MarathonDetail>> baseObjectBean) throws Exception {
                        // Only code 1 reaches the view; any other code gets no failure callback,
                        // though loading is still hidden on the next line.
                        if (baseObjectBean.getCode()==1){
                            mView.onGetrecommendSuccess(baseObjectBean.getData());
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
