package com.cyveren.running.purse.pullcash.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.main.RunningApplication;
import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxHelper;

import rx.Observable;

public class AddAlipayAccountModel implements AddAlipayAccountContract.Model {
    @Override
    public Observable<BaseResponse<AlipayAccount>> addAccount(String realName, String accountName) {
        // Sends the current user's id, taken from the application, along with both names and a
        // fixed platform tag "Android".
        return ApiClient.getApi().addAlipayAccount(RunningApplication.getInstance().getUserId(), realName, accountName, "Android").compose(RxHelper.transformer());
    }
}
