/*
 * Each call builds request parameters that include the current user's id and hands them to post().
 * post() wraps the callback-based NetworkRequester in an Observable that emits the answer's data
 * object. loadCampaign goes through ApiClient instead and stores the campaign as a side effect of
 * its map, so getCampaign() returns null until a load emits and afterwards returns the last loaded
 * campaign. InputUserInfoModel reuses post() for its own paths.
 */
package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Loads the campaign (as the campaign detail screen does), makes an order for encouragement money
 * (/activity/em/order/save) and records its payment (/activity/em/order/update).
 */
public class EncourageBuyModel implements EncourageBuyContract.Model {
    /**
     * Package-private paths that post() appends to URLConstants.BASE_URL.
     */
    static final String PATH_SUBMIT = "/activity/em/order/save";
    static final String PATH_UPDATE = "/activity/em/order/update";

    /**
     * Set only inside loadCampaign's map. It stays null after a failed load and becomes null again
     * when an answer carries no data.
     */
    private RunCampaginBean campaign;

    @Override
    public RunCampaginBean getCampaign() {
        return campaign;
    }

    @Override
    public Observable<RunCampaginBean> loadCampaign(String id) {
        String userId = RunningApplication.getInstance().getLoginUserId();
        return ApiClient.getInstance().getCampaignDetail(id, userId)
                .map(new Func1<BaseResponse<RunCampaginBean>, RunCampaginBean>() {
                    @Override
                    public RunCampaginBean call(BaseResponse<RunCampaginBean> response) {
                        // Stored before returning, so the presenter's getCampaign() already sees
                        // it when its onSuccess runs.
                        campaign = response.data;
                        return response.data;
                    }
                })
                .compose(RxSchedulers.<RunCampaginBean>applySchedulers());
    }

    @Override
    public Observable<JSONObject> submitOrder(int num, String emId, int payType) {
        RequestParams params = new RequestParams();
        // getCurrentUser() is used without a null check, so a logged-in user is required.
        // loadCampaign reads the id from RunningApplication instead.
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("emId", emId);
        // The server field is nums. payType is 1 for WeChat or 2 for Alipay, as
        // EncourageBuyPresenter defines.
        params.put("nums", num);
        params.put("payType", payType);
        return post(PATH_SUBMIT, params);
    }

    @Override
    public Observable<JSONObject> updateOrder(String outTradeNo, int payType) {
        RequestParams params = new RequestParams();
        params.put("accountId", UserManager.getCurrentUser().getId());
        params.put("outTradeNo", outTradeNo);
        params.put("payType", payType);
        return post(PATH_UPDATE, params);
    }

    /**
     * Emits the answer's data object (empty when absent); a code other than 1 is an error with
     * the answer's msg.
     */
    static Observable<JSONObject> post(final String path, final RequestParams params) {
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                // Nothing is sent until the Observable is subscribed, and each subscription sends
                // the request again.
                NetworkRequester.post(RunningApplication.getInstance(), URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // optInt gives 0 for a missing or non-numeric code, so such an answer goes
                        // to onError with msg, which optString makes an empty string when absent.
                        if (response.optInt("code") == 1) {
                            JSONObject data = response.optJSONObject("data");
                            // An empty object lets callers use optString and optInt without a null
                            // check. For example, a success without data gives outTradeNo as an
                            // empty string.
                            subscriber.onNext(data == null ? new JSONObject() : data);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(response.optString("msg")));
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        subscriber.onError(new Exception(error));
                    }
                });
            }
        }).compose(RxSchedulers.<JSONObject>applySchedulers());
    }
}
