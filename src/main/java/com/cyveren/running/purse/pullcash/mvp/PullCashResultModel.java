/*
 * Fetches the result of one withdrawal for the logged-in user by its trade number, unwraps the
 * response, and composes the shared scheduler transform on.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.purse.pullcash.entity.PullCashResult;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import rx.functions.Func1;
import rx.Observable;

public class PullCashResultModel implements PullCashResultContract.Model {
    @Override
    public Observable<PullCashResult> getPullCashResult(String no) {
        return ApiClient.getInstance().getPullCashResult(RunningApplication.getInstance().getLoginUserId(), no).map(new Func1<BaseResponse<PullCashResult>, PullCashResult>() {
            @Override
            public PullCashResult call(BaseResponse<PullCashResult> result) {
                // The code field is not checked here. Whatever data the response carries,
                // including null, is emitted as the item.
                return result.data;
            }
        }).compose(RxSchedulers.applySchedulers());
    }
}
