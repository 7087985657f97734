/*
 * Drives one order screen through an OrderView. loadOrder fetches the order and hands it to
 * refreshData or refreshDataFailed; createWxPrepay has WxPrepay build a payment request and hands
 * it to toWxPay or loadWxPayInfoFailed; updateOrderStatus reports a payment without telling the
 * view anything. Each path that reaches the view checks it for null first, so calling release when
 * the screen goes away silences late replies.
 */
package com.cyveren.running.find.marathonline.order.controller;

import android.content.Context;

import com.google.gson.Gson;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.pays.WxPrepay;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.marathonline.order.model.OrderEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * One souvenir order: loads it (/marathon/order/get), asks for a WeChat prepay
 * (/marathon/order/weixinPay) and reports a payment (/marathon/order/update).
 */
public class OrderController {
    /**
     * Package-visible; release sets it to null.
     */
    OrderView view;
    private Context context;

    public OrderController(OrderView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadOrder(String orderId) {
        RequestParams params = new RequestParams();
        // The order is looked up by its id alone.
        params.put("id", orderId);
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((OrderEntity) res);
            }

            public void handleSuccess(OrderEntity res) {
                if (view != null) {
                    view.refreshData(res);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.refreshDataFailed(failedMsg);
                }
            }
        };
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.GET_ORDER_DETAIL, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // Success needs code 1 and a data object; otherwise msg, empty when absent, goes
                // to refreshDataFailed. Unlike MatchDetailController, no toast is shown here, so
                // the view must show the message itself.
                if (response.optInt("code") == 1 && data != null) {
                    callback.onSuccess(new Gson().fromJson(data.toString(), OrderEntity.class));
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
     * The caller fills total_fee, body and outTradeNo.
     */
    public void createWxPrepay(RequestParams params) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                // The cast expects WxPrepay to deliver a WeChat PayReq on success; any other type
                // throws ClassCastException.
                handleSuccess((com.tencent.mm.opensdk.modelpay.PayReq) res);
            }

            public void handleSuccess(com.tencent.mm.opensdk.modelpay.PayReq payInfo) {
                if (view != null) {
                    view.toWxPay(payInfo);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.loadWxPayInfoFailed(failedMsg);
                }
            }
        };
        // WxPrepay does the request and the parsing; this method only routes its result to the
        // view.
        WxPrepay.request(context, params, callback);
    }

    /**
     * Tells the server the order was paid (userId, outTradeNo, payWay); the answer is not used.
     */
    public void updateOrderStatus(RequestParams params) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                // The cast to KVEntry still runs, but the value is thrown away.
                handleSuccess((KVEntry) res);
            }

            public void handleSuccess(KVEntry res) {
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        };
        // postForEntry is handed the NetCallback directly, whereas loadOrder parses the JSON
        // itself.
        NetworkRequester.postForEntry(context, URLConstants.BASE_URL + URLConstants.UPDATE_ORDER, params, callback);
    }

    /**
     * Requests already sent still complete, but their results no longer reach the view.
     */
    public void release() {
        view = null;
    }
}
