/*
 * Handles the password setting screen. A successful code request remembers the phone and starts a
 * 60-second countdown, and modifyPassword sends the stored phone, code and new password for the
 * logged-in user. The form values arrive through setFormData, which must run before
 * modifyPassword. Every subscription is added to mRxManager, and results are dropped when mView is
 * null.
 */
package com.cyveren.running.purse.setting.mvp;

import android.text.TextUtils;

import com.cyveren.running.common.core.RunningApplication;
import com.openeyes.base.utils.ToastUtils;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSubscriber;

import rx.Subscriber;

public class PasswordSettingPresenter extends PasswordSettingContract.Presenter {
    /**
     * phone is set only after a code request succeeds, so modifyPassword sends the phone that last
     * received a code. Empty strings mean nothing has been entered yet.
     */
    protected String phone = "";
    protected String password = "";
    protected String confirmPassword = "";
    protected String code = "";

    public void modifyPassword() {
        // Checks run in this order, and the first one that fails toasts and returns: mismatch
        // first, then length. With the default empty fields the entries match but the length is 0,
        // so nothing is sent.
        if (!TextUtils.equals(password, confirmPassword)) {
            ToastUtils.show("两次密码输入不一致！");
            return;
        }

        if (password.length() != 6) {
            ToastUtils.show("支付密码必须为6位数字");
            return;
        }
        mRxManager.add(mModel.modifyPassword(RunningApplication.getInstance().getLoginUserId(), phone, code, password)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (mView != null) {
                            // A response code of 1 counts as success; any other code shows the
                            // server's msg.
                            if (baseResponse.code == 1) {
                                mView.onModifySuccess();
                            } else {
                                mView.onModifyFailed();
                                ToastUtils.show(baseResponse.msg);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        if (mView != null) {
                            ToastUtils.show(message);
                            mView.onModifyFailed();
                        }
                    }
                }));
    }

    @Override
    protected void countDown(int time) {
        mRxManager.add(mModel.countDown(time).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                if (mView != null) {
                    mView.onEndCountDown();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                // Each tick passes the remaining seconds, e.g. 60 down to 0, and onCompleted then
                // ends the countdown on the view.
                if (mView != null) {
                    mView.onRefreshTime(integer);
                }
            }
        }));

    }

    public void requestVerifyCode(final String phone) {
        mRxManager.add(mModel.requestVerifyCode(phone)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (mView != null) {
                            if (baseResponse.code == 1) {
                                // phone is stored only when the server replies with code 1, so a
                                // failed request keeps the earlier phone.
                                PasswordSettingPresenter.this.phone = phone;
                                mView.startCountDown();
                                countDown(60);
                            } else {
                                mView.onRequestCodeFail();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        if (mView != null) {
                            mView.onRequestCodeFail();
                        }
                    }
                }));

    }

    public void setFormData(String code, String password, String confirmPassword) {
        this.code = code;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }


}
