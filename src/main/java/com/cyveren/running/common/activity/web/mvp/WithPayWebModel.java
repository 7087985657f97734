/*
 * Supplies the data behind the payment page: the logged-in user from the local user store, and
 * WeChat or Alipay order data fetched from the server and turned from raw JSON into request
 * objects. Each pay call sends the current login user id with the order number, type and payment
 * type. A reply is accepted only when its code is 906. When the body cannot be read, parsed or
 * accepted, the stream emits null instead of an error, so the presenter shows its fetch-failure
 * toast rather than its network-error toast.
 */
package com.cyveren.running.common.activity.web.mvp;

import android.text.TextUtils;

import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.db.UserInfoDao;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.rx.RxSchedulers;
import com.weixin.sdk.open.pay.WxPayRequest;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class WithPayWebModel implements WithPayWebContract.Model {
    /**
     * Pay endpoints built from the shared web base URL.
     */
    public static final String WX_PAY_URL = URLConstants.WEB_BASE_URL + "/publicPay/weixinPay";
    public static final String ALI_PAY_URL = URLConstants.WEB_BASE_URL + "/publicPay/aliPay";

    @Override
    public Observable<UserInfoEntity> loadUserInfo() {
        // No schedulers are composed here, unlike the pay requests, so the lookup runs on
        // whichever thread subscribes; with no login id it emits null.
        Observable<UserInfoEntity> observable = Observable.fromCallable(new Callable<UserInfoEntity>() {
            @Override
            public UserInfoEntity call() throws Exception {
                String uuid = RunningApplication.getInstance().getLoginUserId();
                if (!TextUtils.isEmpty(uuid)) {
                    UserInfoEntity userInfo = UserInfoDao.getUserInfo(uuid);
                    return userInfo;
                }
                return null;
            }
        });
        return observable;
    }

    @Override
    public Observable<WxPayRequest> requestWxPayInfo(final String outTradeNo, final String type, final String payType) {
        // The user id is read when the Observable is built, not when it is subscribed.
        String uuid = RunningApplication.getInstance().getLoginUserId();
        Observable<WxPayRequest> observable = ApiClient.getInstance().requestWxPay(WX_PAY_URL, uuid, outTradeNo, type, payType)
                .map(new Func1<ResponseBody, WxPayRequest>() {
                    @Override
                    public WxPayRequest call(ResponseBody responseBody) {
                        WxPayRequest request = null;
                        try {
                            JSONObject jo = new JSONObject(responseBody.string());
                            int code = jo.optInt("code");
                            // Any code other than 906 is turned into a JSONException so it takes
                            // the same null path as a parse failure.
                            if (code != 906) {
                                throw new JSONException("");
                            }
                            jo = jo.optJSONObject("data");
                            request = new WxPayRequest();
                            request.appId = jo.optString("appid");
                            request.partnerId = jo.optString("mchId");
                            request.prepayId = jo.optString("prepayId");
                            // The package value is fixed here rather than read from the reply.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = jo.optString("nonceStr");
                            request.timeStamp = jo.optString("timeStamp");
                            request.sign = jo.optString("sign");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            request = null;

                        } catch (IOException e) {
                            e.printStackTrace();
                            request = null;
                        }
                        return request;
                    }
                });
        return observable.compose(RxSchedulers.applySchedulers());
    }


    @Override
    public Observable<OrderBean> requestAliPayOrder(final String outTradeNo, final String type, final String payType) {
        String uuid = RunningApplication.getInstance().getLoginUserId();
        Observable<OrderBean> observable = ApiClient.getInstance().requestAliPay(ALI_PAY_URL, uuid, outTradeNo, type, payType)
                .map(new Func1<ResponseBody, OrderBean>() {
                    @Override
                    public OrderBean call(ResponseBody responseBody) {
                        OrderBean orderBean = null;
                        try {
                            JSONObject jo = new JSONObject(responseBody.string());
                            int code = jo.optInt("code");
                            if (code != 906) {
                                throw new JSONException("");
                            }
                            jo = jo.optJSONObject("data");
                            orderBean = new OrderBean();

                            // The order number comes from the request arguments, not from the
                            // reply.
                            orderBean.setOrderTrade(outTradeNo);

                            // optDouble gives NaN for a missing or non-numeric totalFee, which is
                            // rejected below; the boxed value is never null.
                            Double d = jo.optDouble("totalFee");
                            if (d == null || Double.isInfinite(d) || Double.isNaN(d)) {
                                throw new JSONException("支付金额错误");
                            }
                            // The fee is scaled by 0.01 and formatted with two decimals, so a
                            // totalFee of 1999 becomes "19.99".
                            orderBean.setPrice(String.format(Locale.CHINA, "%.02f", d * 0.01f));

                            orderBean.setSubject(jo.optString("title"));

                            orderBean.setBody(jo.optString("body"));


                        } catch (JSONException e) {
                            e.printStackTrace();
                            orderBean = null;

                        } catch (IOException e) {
                            e.printStackTrace();
                            orderBean = null;
                        }
                        return orderBean;
                    }
                });
        return observable.compose(RxSchedulers.applySchedulers());
    }
}
