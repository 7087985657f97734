/*
 * Fetches one enrollment for an account and an event and reports it to a MyMatchDetailView.
 * loadDetail posts both ids, checks the JSON envelope, parses its data object with Gson and passes
 * the result, or a message, through a local NetCallback. release clears the view so that replies
 * arriving later are dropped; call it when the screen is destroyed.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.ToastUtils;
import com.cyveren.running.find.marathonline.mymatchdetail.entity.EnrolledMarathonDetailEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Loads the user's enrollment in one marathon (/marathon/user/get).
 */
public class MatchDetailController {
    /**
     * Package-visible and cleared by release; every callback checks it for null before use.
     */
    MyMatchDetailView view;
    private Context context;

    public MatchDetailController(MyMatchDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadDetail(String accountId, String eventId) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        params.put("eventId", eventId);
        // Server-side refusals and transport errors both end in this one onFailed, so the view
        // sees a single failure path.
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((EnrolledMarathonDetailEntity) res);
            }

            public void handleSuccess(EnrolledMarathonDetailEntity res) {
                if (view != null)
                    view.loadSucess(res);
            }

            @Override
            public void onFailed(String failedMsg) {
                // The toast still shows after release, because only the view reference is cleared.
                ToastUtils.getInstance().show(failedMsg);
                if (view != null) {
                    view.loadFailed();
                }
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_ENROLL_DETAIL, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // Success needs code 1 and a data object. Code 1 without data counts as a failure
                // and passes msg, which optString returns as an empty string when the key is
                // absent.
                if (response.optInt("code") == 1 && data != null) {
                    callback.onSuccess(new Gson().fromJson(data.toString(), EnrolledMarathonDetailEntity.class));
                } else {
                    callback.onFailed(response.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }

    public void release() {
        view = null;
    }
}
