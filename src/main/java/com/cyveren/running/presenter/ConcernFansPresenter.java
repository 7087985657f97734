/*
 * Fetches one page of a user's friend list through ConcernFansModel and reports the outcome to the
 * attached view. getFriendsList shows loading, runs the model's Flowable through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose converter, and then calls one of
 * onListSuccess, onListFailed or onError, each followed by hideLoading.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.FrendsListResp;
import com.cyveren.running.contract.ConcernFansContact;
import com.cyveren.running.model.ConcernFansModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ConcernFansPresenter extends BasePresenter<ConcernFansContact.View> implements ConcernFansContact.Presenter {
    private ConcernFansContact.Model model;

    public ConcernFansPresenter() {
        model = new ConcernFansModel();
    }

    @Override
    public void getFriendsList(String uid, int page, int pageSize, int type) {
        // With no view attached, nothing is requested and no loading indicator is shown.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getFriendsList(uid, page, pageSize, type)
                .compose(RxScheduler.<BaseObjectBean<FrendsListResp>>Flo_io_main())
                .as(mView.<BaseObjectBean<FrendsListResp>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<FrendsListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<FrendsListResp> bean) throws Exception {
                        // Only code 1 counts as success, and the view gets the records list from
                        // the response data rather than the whole wrapper.
                        if (bean.getCode() == 1) {
                            mView.onListSuccess(bean.getData().getRecords());
                            mView.hideLoading();
                        } else {
                            mView.onListFailed(bean.getMessage());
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
