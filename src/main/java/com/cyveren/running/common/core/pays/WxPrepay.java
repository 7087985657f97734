package com.cyveren.running.common.core.pays;

import android.content.Context;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The WeChat prepay of the app's own orders: the pay request built from a prepay answer's fields, and the
 * prepay request itself (/marathon/order/weixinPay).
 */
public final class WxPrepay {

    private WxPrepay() {
    }

    /**
     * Fills a WeChat pay request from the prepay answer's fields (appid, partnerid, prepayid, noncestr,
     * timestamp, package, sign).
     */
    public static PayReq toPayReq(JSONObject data) {
        PayReq req = new PayReq();
        req.appId = data.optString("appid");
        req.partnerId = data.optString("partnerid");
        req.prepayId = data.optString("prepayid");
        req.nonceStr = data.optString("noncestr");
        req.timeStamp = data.optString("timestamp");
        req.packageValue = data.optString("package", "Sign=WXPay");
        req.sign = data.optString("sign");
        return req;
    }

    /**
     * Asks the server for a WeChat prepay of an order; success gives the PayReq, anything else the answer's msg
     * or the network error.
     */
    public static void request(Context context, RequestParams params, final NetCallback callback) {
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_WXPAY_INFO, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (response.optInt("code") == 1 && data != null) {
                    callback.onSuccess(toPayReq(data));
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
}
