/*
 * loadOrderDetail wraps NetworkRequester in an Observable by hand and parses the data with Gson.
 * Unlike EncourageBuyModel.post, it passes a missing data object on as null instead of an empty
 * object. doOnNext stores each emitted order before it reaches the subscriber, so getOrderDetail()
 * returns the last order emitted, which can be null. getUserAvatar reads the current user only
 * when subscribed.
 */
package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.find.compaigns.enrolls.entity.CampaignOrderDetail;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.rx.RxSchedulers;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Loads the user's order for one campaign (/activity/order/get) and keeps the last one loaded.
 */
public class OrderHomeModel implements OrderHomeContract.Model {
    static final String PATH_ORDER_DETAIL = "/activity/order/get";

    private CampaignOrderDetail mOrderDetail;

    /**
     * The argument goes out as activeId, together with the current user's accountId.
     */
    @Override
    public Observable<CampaignOrderDetail> loadOrderDetail(final String orderId) {
        return Observable.create(new Observable.OnSubscribe<CampaignOrderDetail>() {
            @Override
            public void call(final Subscriber<? super CampaignOrderDetail> subscriber) {
                // Parameters are built inside call, so each subscription reads the current user at
                // that moment and sends a fresh request.
                RequestParams params = new RequestParams();
                // There is no null check here, unlike getUserAvatar, so loading requires a
                // logged-in user.
                params.put("accountId", UserManager.getCurrentUser().getId());
                params.put("activeId", orderId);
                NetworkRequester.post(RunningApplication.getInstance(), URLConstants.BASE_URL + PATH_ORDER_DETAIL, params, new NetworkRequester.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A missing code reads as 0 and goes to onError with msg, which is an
                        // empty string when absent.
                        if (response.optInt("code") == 1) {
                            JSONObject data = response.optJSONObject("data");
                            // A success without data is passed on as null; the presenter reports it.
                            subscriber.onNext(data == null ? null : new Gson().fromJson(data.toString(), CampaignOrderDetail.class));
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
        }).doOnNext(new Action1<CampaignOrderDetail>() {
            @Override
            public void call(CampaignOrderDetail detail) {
                // Runs before the subscriber's onNext. It also stores null when the answer had no
                // data, replacing any earlier order.
                mOrderDetail = detail;
            }
        }).compose(RxSchedulers.<CampaignOrderDetail>applySchedulers());
    }

    @Override
    public CampaignOrderDetail getOrderDetail() {
        return mOrderDetail;
    }

    @Override
    public Observable<String> getUserAvatar() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                UserInfoEntity user = UserManager.getCurrentUser();
                // Only a missing user gives an empty string; a user without an image gives
                // whatever getImage returns.
                return user == null ? "" : user.getImage();
            }
        }).compose(RxSchedulers.<String>applySchedulers());
    }
}
