/*
 * Posts the caller's parameters to the marathon detail address and turns the JSON answer into a
 * MarathonDetailBean for the view. The callback built first keeps the view calls apart from the
 * JSON handling: a code of 1 with a data object goes to onLoadSuccess, while any other answer or a
 * network error goes to onLoadFailed with its message. The view field is read only when the answer
 * arrives, so calling detach before then keeps a closed screen from being updated.
 */
package com.cyveren.running.find.marathonline.marathonlist.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.marathonline.marathonlist.entity.MarathonDetailBean;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Loads one marathon's detail (/marathon/event/get) for MarathonDetailView.
 */
public class MarathonDetailController {
    MarathonDetailView view;
    private Context context;

    public MarathonDetailController(MarathonDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The caller fills accountId and eventId.
     */
    public void requestDetail(RequestParams params) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((MarathonDetailBean) res);
            }

            public void handleSuccess(MarathonDetailBean res) {
                if (view != null) {
                    view.onLoadSuccess(res);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.onLoadFailed(failedMsg);
                }
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_MARATHON_DETAIL, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optJSONObject gives null when data is absent or not an object, so a reply with
                // code 1 and no data object still takes the failure branch and shows the server's
                // msg.
                JSONObject data = response.optJSONObject("data");
                if (response.optInt("code") == 1 && data != null) {
                    callback.onSuccess(new Gson().fromJson(data.toString(), MarathonDetailBean.class));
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

    /**
     * Drops the view, so results that arrive later are ignored.
     */
    public void detach() {
        // A request still in flight still finishes, but both callback branches check for null and
        // do nothing.
        view = null;
    }
}
