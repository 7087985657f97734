/*
 * Handles phone-based password reset, registration and password login for one view. Each method
 * skips when no view is attached, shows loading, calls ResetPassModel through
 * RxScheduler.Flo_io_main and the view's AutoDispose binding, and treats code 1 as success. A
 * successful register call starts passLogin with the same phone and password and the flag true. So
 * once the register call returns code 1, the result comes through onRegisterAndLoginSuccess or
 * onRegisterAndLoginFailed. A successful login also stores the returned user data in the AppData
 * singleton.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.RegisterBean;
import com.cyveren.running.bean.ResetPassBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.ResetPassContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.model.ResetPassModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class ResetPassPresenter extends BasePresenter<ResetPassContact.View> implements ResetPassContact.Presenter {

    private ResetPassContact.Model model = new ResetPassModel();

    @Override
    public void setPass(String phone, String key, String code, String password) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // The fields are forwarded unchanged; the password is not checked here.
        model.setPass(phone, key, code,password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<ResetPassBean>>() {
                    @Override
                    public void accept(BaseObjectBean<ResetPassBean> listBodyBean) throws Exception {
                        if (listBodyBean.getCode() == 1) {
                            // The whole response wrapper is passed rather than only getData(), so
                            // the view can read the code and message as well as the ResetPassBean.
                            mView.onSetPassSuccess(listBodyBean);
                        } else {
                            mView.onSetPassFailed(listBodyBean.getMessage());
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

    @Override
    public void register(String phone, String key, String code, String password) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.register(phone, key, code, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<RegisterBean>>() {
                    @Override
                    public void accept(BaseObjectBean<RegisterBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            // The same phone and password are reused to log in, and true tells the
                            // view the login followed a registration; passLogin calls showLoading
                            // before the hideLoading below runs.
                            passLogin(phone, password,true);
                        } else {
                            mView.onRegisterAndLoginFailed(bean.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error here ends the flow, so passLogin is never started.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void passLogin(String phone, String pass,boolean isRegister) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.passLogin(phone, pass)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserRespBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UserRespBean> bean) throws Exception {
                        if (bean.getCode() == 1) {
                            mView.onRegisterAndLoginSuccess(isRegister);
                            mView.hideLoading();
                            // Saving comes after the view callback, so anything
                            // onRegisterAndLoginSuccess reads from AppData during that call does
                            // not yet hold this login's data.
                            AppData.getInstance().saveDataWhenLogin(bean.getData());
                        } else {
                            // A login failure uses the same failure callback as a failed
                            // registration, so the view has one message path for both steps.
                            mView.onRegisterAndLoginFailed(bean.getMessage());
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
