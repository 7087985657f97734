/*
 * Logs a user in with phone and password and stores the returned user data in AppData after a
 * successful reply. The method checks for a view, shows loading, and subscribes to
 * InputPassModel.passLogin after RxScheduler.Flo_io_main() and bindAutoDispose(). Every path,
 * whether success, failure code or thrown error, hides loading, and failures reach the view as a
 * message through onLoginFailed.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.InputPassContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.model.InputPassModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class InputPassPresenter extends BasePresenter<InputPassContact.View> implements InputPassContact.Presenter {
    private InputPassContact.Model model;

    public InputPassPresenter() {
        model = new InputPassModel();
    }

    @Override
    public void passLogin(String phone, String password) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.passLogin(phone, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserRespBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UserRespBean> baseObjectBean) throws Exception {
                        // Code 1 marks an accepted login: the view gets the whole envelope, not
                        // just the data, and loading is hidden.
                        if (baseObjectBean.getCode() == 1) {
                            mView.onLoginSuccess(baseObjectBean);
                            mView.hideLoading();
                            // The UserRespBean is saved through AppData.saveDataWhenLogin only
                            // after the view has been told, so code that reads AppData from
                            // onLoginSuccess runs before this save.
                            AppData.getInstance().saveDataWhenLogin(baseObjectBean.getData());
                        } else {
                            mView.onLoginFailed(baseObjectBean.getMessage());
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every thrown error hides the loading indicator and is reported through
                        // onLoginFailed with its own message.
                        mView.hideLoading();
                        mView.onLoginFailed(throwable.getMessage());

                    }
                });
    }
}
