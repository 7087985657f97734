package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.main.RunningApplication;
import com.cyveren.running.purse.pullcash.entity.PullCashResult;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxHelper;

import rx.functions.Func1;
import rx.Observable;

public class PullCashResultModel implements PullCashResultContract.Model {
    @Override
    public Observable<PullCashResult> getPullCashResult(String no) {
        // The response code is not checked. Only data is passed on, so a failed lookup reaches the
        // subscriber as null instead of an error.
        return ApiClient.getApi().getPullCashResult(RunningApplication.getInstance().getUserId(), no).map(new Func1<BaseResponse<PullCashResult>, PullCashResult>() {
            @Override
            public PullCashResult call(BaseResponse<PullCashResult> result) {
                return result.data;
            }
        }).compose(RxHelper.transformer());
    }
}
