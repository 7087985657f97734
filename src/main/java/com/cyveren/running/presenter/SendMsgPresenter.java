/*
 * Handles the phone verification flows: requesting an SMS code, checking it, binding a third-party
 * account, and changing the password or phone with a verified code. Each method checks that the
 * view is attached, shows loading, subscribes to the model request bound to the view, and hides
 * loading on both outcomes. Code 1 counts as success and hands the whole response wrapper to the
 * view, not just its data. Other codes pass the server message to the matching failure callback.
 * Only thirdBind writes shared state, saving the returned token and user in AppData.
 */
package com.cyveren.running.presenter;

import com.cyveren.running.base.BaseObjectBean;
import com.cyveren.running.base.BasePresenter;
import com.cyveren.running.bean.CheckMsgBean;
import com.cyveren.running.bean.SendMsgBean;
import com.cyveren.running.bean.UpdatePasswordBean;
import com.cyveren.running.bean.UpdatePhoneBean;
import com.cyveren.running.bean.UserRespBean;
import com.cyveren.running.contract.SendMsgContact;
import com.cyveren.running.core.AppData;
import com.cyveren.running.model.SendMsgModel;
import com.cyveren.running.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class SendMsgPresenter extends BasePresenter<SendMsgContact.View> implements SendMsgContact.Presenter {
    private SendMsgContact.Model model = new SendMsgModel();

    /**
     * The captcha verification string is forwarded along with the phone number, and its format is
     * left to the model.
     */
    @Override
    public void sendMsg(String phone, String captchaVerification) {
        // A call made without an attached view returns before any request, so no loading is shown
        // and no callback follows.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.sendMsg(phone, captchaVerification)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<SendMsgBean>>() {
                    @Override
                    public void accept(BaseObjectBean<SendMsgBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onSendMsgSuccess(baseObjectBean);
                        } else {
                            mView.onSendMsgFailed(baseObjectBean.getMessage());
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

    /**
     * checkMsg, thirdBind, updatePassword and updatePhone all take the same phone, key and code
     * triple.
     */
    @Override
    public void checkMsg(String phone, String key, String code) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.checkMsg(phone, key, code)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<CheckMsgBean>>() {
                    @Override
                    public void accept(BaseObjectBean<CheckMsgBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onCheckMsgSuccess(baseObjectBean);
                        } else {
                            mView.onCheckMsgFailed(baseObjectBean.getMessage());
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
    public void thirdBind(String thirdcode, String type, String nick, String headImg,String phone, String key, String code) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.thirdBind(thirdcode, type, nick, headImg, phone, key, code)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UserRespBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UserRespBean> baseObjectBean) throws Exception {
                        // The view is notified before the token and user are saved, so code that
                        // reads AppData synchronously inside onThirdBindSuccess still sees the
                        // values from before this bind.
                        if (baseObjectBean.getCode() == 1) {
                            mView.onThirdBindSuccess(baseObjectBean);
                            // Token and user both come from the response data. On any code other
                            // than 1 nothing is stored, and earlier AppData values remain.
                            AppData.getInstance().setTokenData(baseObjectBean.getData().getTokenInfo());
                            AppData.getInstance().saveUserData(baseObjectBean.getData().getUser());
                        } else {
                            mView.onThirdBindFailed(baseObjectBean.getMessage());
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

    /**
     * The new password travels with the verification key and code. The view gets the full wrapper
     * on success, and nothing is stored locally.
     */
    @Override
    public void updatePassword(String phone, String key, String code, String password) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.updatePassword(phone, key, code, password)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UpdatePasswordBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UpdatePasswordBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onUpdatePasswordSuccess(baseObjectBean);
                        } else {
                            mView.onUpdatePasswordFailed(baseObjectBean.getMessage());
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

    /**
     * Unlike the other methods here, a thrown error in this flow reaches the view through two
     * callbacks.
     */
    @Override
    public void updatePhone(String phone, String key, String code) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.updatePhone(phone, key, code)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseObjectBean<UpdatePhoneBean>>() {
                    @Override
                    public void accept(BaseObjectBean<UpdatePhoneBean> baseObjectBean) throws Exception {
                        if (baseObjectBean.getCode() == 1) {
                            mView.onUpdatePhoneSuccess(baseObjectBean);
                        } else {
                            mView.onUpdatePhoneFailed(baseObjectBean.getMessage());
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error is first reported as an update failure carrying the
                        // throwable's message, which may be null, and then passed to the general
                        // onError, so both fire for one error.
                        mView.onUpdatePhoneFailed(throwable.getMessage());
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });

    }
}
