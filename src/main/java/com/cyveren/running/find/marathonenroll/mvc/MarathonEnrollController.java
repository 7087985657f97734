/*
 * Posts the order's outTradeNo to the enrollment host and calls updateOrderSuccess only when the
 * answer's code is 1 and a view is still attached. Any other code and every network error end
 * quietly. release() drops the view so a late answer calls nothing.
 */
package com.cyveren.running.find.marathonenroll.mvc;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetworkRequester;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Tells the marathon enrollment site that an order was paid with WeChat
 * (/mobile/enroll/weixinUpdate on the enrollment host). Failures are silent.
 */
public class MarathonEnrollController {
    private MarathonEnrollView view;
    private Context context;

    public MarathonEnrollController(MarathonEnrollView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void updateOrder(String outTradeNo) {
        RequestParams params = new RequestParams();
        params.put("outTradeNo", outTradeNo);
        // Goes to the marathon host, not BASE_URL like the other requests.
        NetworkRequester.post(context, URLConstants.MARATHON_BASE_URL + URLConstants.MARATHON_ENROLL_UPDATE_ORDER, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A missing code reads as 0 through optInt, so it counts as not accepted.
                if (response.optInt("code") == 1 && view != null) {
                    view.updateOrderSuccess();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    public void release() {
        view = null;
    }
}
