/*
 * Asks the server about a phone number and passes an accepted reply to the view. The method checks
 * for a view, shows loading, and subscribes to LoginModel.checkUser after
 * RxScheduler.Flo_io_main() and bindAutoDispose(). A thrown error goes to onError, and loading is
 * hidden on every path.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.CheckUserBean;
import com.cyveren.running.contract.LoginContact;
import com.cyveren.running.model.LoginModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginContact.View> implements LoginContact.Presenter {
    private LoginContact.Model model;

    public LoginPresenter() {
        model = new LoginModel();
    }

    @Override
    public void checkUser(String phone) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.checkUser(phone).compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<CheckUserBean>>() {
                    @Override
                    public void accept(BaseObjectBean<CheckUserBean> baseObjectBean) throws Exception {
                        // Only code 1 reaches the view, as the whole BaseObjectBean of
                        // CheckUserBean. Other codes produce no callback, and loading is hidden on
                        // the next line in both cases.
                        if (baseObjectBean.getCode() == 1) {
                            mView.onCheckUserSuccess(baseObjectBean);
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
