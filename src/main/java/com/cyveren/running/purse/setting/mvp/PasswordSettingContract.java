/*
 * Declares the MVP contract for the password setting screen. The model supplies countdown,
 * verification-code and password-change observables, the presenter drives them, and the view
 * receives countdown ticks and success or failure callbacks.
 */
package com.cyveren.running.purse.setting.mvp;

import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface PasswordSettingContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Implementations start the code-resend countdown for the given number of seconds.
         */
        protected abstract void countDown(final int time);
    }

    interface Model extends BaseModel {
        Observable<Integer> countDown(final int time);

        Observable<BaseResponse> requestVerifyCode(String phone);

        Observable<BaseResponse> modifyPassword(final String userId, final String phone, final String code,
                                                final String password);
    }

    interface View extends BaseView {
        void onEndCountDown();

        void startCountDown();

        void onRefreshTime(int time);

        void onRequestCodeFail();

        void onModifySuccess();

        void onModifyFailed();
    }
}
