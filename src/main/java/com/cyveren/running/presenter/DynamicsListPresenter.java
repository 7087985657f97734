/*
 * Loads pages of dynamics from three sources through DynamicsListModel: the list for a given uid,
 * the concern list, and a recommended list based on the user's coordinates. All three follow the
 * same flow: return early without a view, show loading, and subscribe through
 * RxScheduler.Flo_io_main and bindAutoDispose. They then call getDynamicListSuccess with the
 * records or getDynamicListFailed with the message, and hideLoading runs in every outcome. Because
 * every source reports to the same two callbacks, the callback itself does not say which request
 * answered.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.DynamicListResp;
import com.cyveren.running.contract.DynamicsListContact;
import com.cyveren.running.model.DynamicsListModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class DynamicsListPresenter extends BasePresenter<DynamicsListContact.View> implements DynamicsListContact.Presenter {
    private DynamicsListContact.Model model;


    public DynamicsListPresenter() {
        model = new DynamicsListModel();
    }

    @Override
    public void getMyDynamicList(boolean isDynamic, int page, int pageSize, String uid) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // isDynamic, page, pageSize and uid are forwarded unchanged, and how isDynamic shapes the
        // request is decided in the model.
        model.getMyDynamicList(isDynamic, page, pageSize, uid)
                .compose(RxScheduler.<BaseObjectBean<DynamicListResp>>Flo_io_main())
                .as(mView.<BaseObjectBean<DynamicListResp>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<DynamicListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<DynamicListResp> bean) throws Exception {
                        // The else has no braces, so only the failure callback is conditional, and
                        // hideLoading below runs after either outcome.
                        if (bean.getCode() == 1) {
                            mView.getDynamicListSuccess(bean.getData().getRecords());
                        } else
                            mView.getDynamicListFailed(bean.getMessage());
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

    @Override
    public void getConcernDynamicList(int page, int pageSize) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // No uid is sent here, only the page number and page size.
        model.getConcernDynamicList(page, pageSize)
                .compose(RxScheduler.<BaseObjectBean<DynamicListResp>>Flo_io_main())
                .as(mView.<BaseObjectBean<DynamicListResp>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<DynamicListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<DynamicListResp> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.getDynamicListSuccess(bean.getData().getRecords());
                        } else
                            mView.getDynamicListFailed(bean.getMessage());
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

    @Override
    public void getRecommendDynamicList(int page, double userLongitude, double userLatitude) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // This request takes a page but no page size, and passes the coordinates in
        // longitude-then-latitude order to the model.
        model.getRecommendDynamicList(page, userLongitude, userLatitude)
                .compose(RxScheduler.<BaseObjectBean<DynamicListResp>>Flo_io_main())
                .as(mView.<BaseObjectBean<DynamicListResp>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<DynamicListResp>>() {
                    @Override
                    public void accept(BaseObjectBean<DynamicListResp> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.getDynamicListSuccess(bean.getData().getRecords());
                        } else
                            mView.getDynamicListFailed(bean.getMessage());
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
