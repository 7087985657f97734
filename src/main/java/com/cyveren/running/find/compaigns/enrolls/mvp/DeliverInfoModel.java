/*
 * Wraps one server call in an RxJava Observable: subscribing posts the courier code and parcel
 * number, then a successful answer is turned into a DeliverInfo with Gson. The answer counts only
 * when code is 1 and data is an object; anything else, or a failed request, ends the stream with
 * an error carrying the server's msg or the request's error text. Schedulers come from
 * RxSchedulers, so subscribers see whatever threads it sets.
 */
package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.compaigns.enrolls.entity.DeliverInfo;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.rx.RxSchedulers;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the app's server for a parcel's tracking record (/activity/order/logistics), which answers
 * with the courier query's result (ShipperCode, LogisticCode, Traces ...) in data.
 */
public class DeliverInfoModel implements DeliverInfoContract.Model {
    /**
     * Joined to BASE_URL for each request.
     */
    static final String PATH_LOGISTICS = "/activity/order/logistics";

    @Override
    public Observable<DeliverInfo> fetchDeliverInfo(final String shipperCode, final String logisticCode) {
        // Nothing is sent until subscription, and every new subscription sends its own request.
        return Observable.create(new Observable.OnSubscribe<DeliverInfo>() {
            @Override
            public void call(final Subscriber<? super DeliverInfo> subscriber) {
                RequestParams params = new RequestParams();
                params.put("shipperCode", shipperCode);
                params.put("logisticCode", logisticCode);
                // Uses the application instance as context, so the request does not depend on any
                // screen.
                NetworkRequester.post(RunningApplication.getInstance(), URLConstants.BASE_URL + PATH_LOGISTICS, params, new NetworkRequester.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        // Both checks are needed: code 1 with no data object still ends in
                        // onError.
                        if (response.optInt("code") == 1 && data != null) {
                            // onNext then onCompleted, so exactly one DeliverInfo is emitted on
                            // success.
                            subscriber.onNext(new Gson().fromJson(data.toString(), DeliverInfo.class));
                            subscriber.onCompleted();
                        } else {
                            // The error text is the server's msg field.
                            subscriber.onError(new Exception(response.optString("msg")));
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // Request failures reach the subscriber as an Exception holding the error
                        // string.
                        subscriber.onError(new Exception(error));
                    }
                });
            }
        }).compose(RxSchedulers.<DeliverInfo>applySchedulers());
    }
}
