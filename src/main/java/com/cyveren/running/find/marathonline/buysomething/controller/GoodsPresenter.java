package com.cyveren.running.find.marathonline.buysomething.controller;

import android.content.Context;
import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.pays.WxPrepay;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

/**
 * The souvenir order's address step: checks the address, saves the order
 * (/marathon/souvenir/save), asks for a WeChat prepay (/marathon/order/weixinPay) and reports a
 * payment (/marathon/order/update).
 */
public class GoodsPresenter {
    GoodsView view;
    private Context context;

    public GoodsPresenter(GoodsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Name and detail must be filled, the mobile must be 11 digits starting with 1, and the area
     * must name province, city and district separated by spaces. A failed check shows a toast.
     */
    public void validateAddress(String name, String mobile, String province, String detail) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            ToastUtils.getInstance().show("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile) || !mobile.matches("^1\\d{10}$")) {
            ToastUtils.getInstance().show("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(province) || province.trim().split(" ").length < 3) {
            ToastUtils.getInstance().show("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail) || TextUtils.isEmpty(detail.trim())) {
            ToastUtils.getInstance().show("请填写详细地址");
            return;
        }
        if (view != null) {
            view.onInvalideSuccess(name.trim(), mobile, province.trim(), detail.trim());
        }
    }

    /**
     * On success the entry's value is the order's trade number ("data").
     */
    public void submitReceptAddress(RequestParams params) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((KVEntry) res);
            }

            public void handleSuccess(KVEntry res) {
                if (view != null) {
                    view.onSubmitSuccess(res);
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                if (view != null) {
                    view.onSubmitFailed(failedMsg);
                }
            }
        };
        post(URLConstants.SUBMIT_GOOD_ORDER, params, callback);
    }

    /**
     * Tells the server the order was paid; the answer is not used.
     */
    public void updatePayStatus(RequestParams params) {
        post(URLConstants.UPDATE_ORDER, params, new NetCallback() {
            @Override
            public void onSuccess(Object res) {
                handleSuccess((KVEntry) res);
            }

            public void handleSuccess(KVEntry res) {
            }

            @Override
            public void onFailed(String failedMsg) {
            }
        });
    }

    public void requestWxPay(RequestParams params) {
        final NetCallback callback = new NetCallback() {
            @Override
            public void onSuccess(Object res) {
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
        WxPrepay.request(context, params, callback);
    }

    /**
     * Success gives a KVEntry of the answer's msg (key) and data (value).
     */
    private void post(String path, RequestParams params, final NetCallback callback) {
        NetworkRequester.postForEntry(context, URLConstants.BASE_URL + path, params, callback);
    }
}
