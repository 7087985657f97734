/*
 * Loads the current user's race detail through MyRaceModel and hands it to the view. The request
 * is composed with RxScheduler.Flo_io_main and bindAutoDispose, and a reply code of 1 delivers the
 * data to onMyRaceDetailSuccess.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.base.MyRaceBean;
import com.cyveren.running.contract.MyRaceContact;
import com.cyveren.running.model.MyRaceModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class MyRacePresenter extends BasePresenter<MyRaceContact.View> implements MyRaceContact.Presenter {
    private MyRaceContact.Model model = new MyRaceModel();

    @Override
    public void myRaceDetail() {
        // Without an attached view no request is sent and the loading indicator is never shown.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.myRaceDetail().compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseObjectBean<MyRaceBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<MyRaceBean>>() {
                    @Override
                    public void accept(BaseObjectBean<MyRaceBean> listBaseObjectBean) throws Exception {
                        if (listBaseObjectBean.getCode() == 1) {
                            // hideLoading is called only in this success branch and in the error
                            // consumer, after the data has been delivered.
                            mView.onMyRaceDetailSuccess(listBaseObjectBean.getData());
                            mView.hideLoading();
                        } else {
                            mView.onMyRaceDetailFailed(listBaseObjectBean.getMessage());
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
