/*
 * Declares the roles for the withdrawal screen. The model loads the withdrawable balance and keeps
 * the last result, checks for a pay password, submits a withdrawal and deletes a saved account.
 * The view gets a callback for each outcome, including the choice between entering a password and
 * setting one.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.cyveren.running.purse.pullcash.entity.PullCashResponse;
import com.cyveren.running.purse.pullcash.entity.PullableCashResponse;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

public interface PullCashContract {
    interface Model extends BaseModel {
        Observable<PullableCashResponse> loadPullableCash();

        /**
         * Returns the value cached by the last successful loadPullableCash, without making a
         * request.
         */
        PullableCashResponse getPullableCash();

        Observable<Boolean> hasPayPassword();
        Observable<BaseResponse<PullCashResponse>> pullCash(AlipayAccount account, int pullAmount, String password);
        Observable<BaseResponse> deleteAccount(String accountId);
    }

    interface View extends BaseView {
        void onShowPasswordInputView();

        void onPullCashSucc(String tradeNo);

        void onLoadDataSuccess(PullableCashResponse respone);

        void onDeleteAccountSucc(int pos);
        void onDeleteAccountFail();

        void onRequestSetPassword();
    }

    abstract class Presenter extends BasePresenter<View, Model>{
    }
}
