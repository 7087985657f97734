/*
 * Calls the withdrawal endpoints for the logged-in user and adapts their responses.
 * loadPullableCash parses the raw body itself and caches the parsed balance in a field, which
 * getPullableCash later returns without a request. The presenter reads that cache when preparing a
 * withdrawal. hasPayPassword turns the server code into a Boolean, and the other calls pass the
 * typed response through. Each observable has RxSchedulers.applySchedulers composed on.
 */
package com.cyveren.running.purse.pullcash.mvp;

import com.google.gson.Gson;
import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.purse.pullcash.entity.AlipayAccount;
import com.cyveren.running.purse.pullcash.entity.PullCashResponse;
import com.cyveren.running.purse.pullcash.entity.PullableCashResponse;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.functions.Func1;
import rx.Observable;

public class PullCashModel implements PullCashContract.Model {

    /**
     * Null until a load succeeds. A later load that fails leaves the earlier value in place.
     */
    private PullableCashResponse pullableCashResponse;

    @Override
    public Observable<PullableCashResponse> loadPullableCash() {
        return ApiClient.getInstance().getPullableCash(RunningApplication.getInstance().getLoginUserId()).map(new Func1<ResponseBody, PullableCashResponse>() {
            @Override
            public PullableCashResponse call(ResponseBody responseBody) {

                PullableCashResponse pullableCash = null;
                try {
                    // Only code 1 with a data object yields a value. Any other code, missing data
                    // or parse exception leaves pullableCash null, so the observable emits null
                    // rather than an error.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (jsonObject.optInt("code") == 1) {
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        if (dataJson != null) {
                            Gson gson = new Gson();
                            pullableCash = gson.fromJson(dataJson.toString(), PullableCashResponse.class);
                            // The cache is updated only here, in the same step that produces the
                            // emitted value.
                            pullableCashResponse = pullableCash;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                return pullableCash;
            }

        }).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<BaseResponse<PullCashResponse>> pullCash(AlipayAccount account, int pullAmount, String safepwd) {
        // Needs a non-null account. Its id, name and account fields are sent with the user id,
        // amount and password.
        return ApiClient.getInstance().pullCash(account.id, RunningApplication.getInstance().getLoginUserId(), account.name, account.account, pullAmount, safepwd).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<BaseResponse> deleteAccount(String accountId) {
        return ApiClient.getInstance().deleteAlipayAccount(accountId, RunningApplication.getInstance().getLoginUserId()).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public PullableCashResponse getPullableCash() {
        return pullableCashResponse;
    }

    @Override
    public Observable<Boolean> hasPayPassword() {
        return ApiClient.getInstance().checkPayPassword(RunningApplication.getInstance().getLoginUserId()).map(new Func1<BaseResponse, Boolean>() {
            @Override
            public Boolean call(BaseResponse baseResponse) {
                // Code 1 means a password is set and 0 means none. Any other code emits null,
                // which PullCashPresenter handles the same way as having no password.
                if (baseResponse.code == 1) {
                    return true;
                } else if (baseResponse.code == 0) {
                    return false;
                }
                return null;
            }
        }).compose(RxSchedulers.applySchedulers());
    }
}
