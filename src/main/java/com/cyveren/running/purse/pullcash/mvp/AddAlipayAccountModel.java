/*
 * Sends the add-account request for the logged-in user and returns it as an observable with
 * RxSchedulers.applySchedulers composed on.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import rx.Observable;

public class AddAlipayAccountModel implements AddAlipayAccountContract.Model {
    @Override
    public Observable<BaseResponse<AlipayAccount>> addAccount(String realName, String accountName) {
        // The user id is read at call time, and a fixed "Android" string is passed as the final
        // argument.
        return ApiClient.getInstance().addAlipayAccount(RunningApplication.getInstance().getLoginUserId(), realName, accountName, "Android").compose(RxSchedulers.applySchedulers());
    }
}
