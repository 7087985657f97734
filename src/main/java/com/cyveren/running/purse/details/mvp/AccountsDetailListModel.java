/*
 * Fetches account records for the logged-in user from ApiClient, 20 per call. Each result is
 * unwrapped from its BaseResponse to the data list and passed through the shared RxSchedulers
 * transformer. The data list may be null, and the presenter turns that case into an empty list.
 */
package com.cyveren.running.purse.details.mvp;

import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.purse.details.entity.PayDetailItem;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AccountsDetailListModel implements AccountsDetailListContract.Model {

    /* (non-Javadoc)
     * @see com.cyveren.running.purse.details.mvp.AccountsDetailListContract.Model#getDetailPage(int)
     */
    @Override
    public Observable<List<PayDetailItem>> getDetailPage(int pageIndex) {
        // The user id is read when this method is called, so each request uses whichever user is
        // logged in at that moment.
        return ApiClient.getInstance().getAccountDetails(RunningApplication.getInstance().getLoginUserId(), pageIndex, 20).map(new Func1<BaseResponse<List<PayDetailItem>>, List<PayDetailItem>>() {
            @Override public List<PayDetailItem> call(BaseResponse<List<PayDetailItem>> baseResponse) {
                return baseResponse.data;
            }
        }).compose(RxSchedulers.<List<PayDetailItem>>applySchedulers());
    }

    @Override
    public Observable<List<PayDetailItem>> getDetailPageByType(int type) {
        // Takes no page index: it passes type where the other call passes the page, with the same
        // count of 20.
        return ApiClient.getInstance().getAccountDetailsByType(RunningApplication.getInstance().getLoginUserId(), type, 20).map(new Func1<BaseResponse<List<PayDetailItem>>, List<PayDetailItem>>() {
            @Override public List<PayDetailItem> call(BaseResponse<List<PayDetailItem>> baseResponse) {
                return baseResponse.data;
            }
        }).compose(RxSchedulers.<List<PayDetailItem>>applySchedulers());
    }
}
