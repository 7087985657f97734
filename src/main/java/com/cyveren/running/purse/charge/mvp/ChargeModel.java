/*
 * Requests a recharge order for the logged-in user and turns the raw JSON reply into a
 * BaseResponse whose data depends on the pay type. Code and msg are copied first, and a missing
 * data object ends parsing early. Pay type 1 yields a WeChat PayReq and any other value yields an
 * OrderBean. The result then goes through the shared RxSchedulers transformer before the presenter
 * subscribes.
 */
package com.cyveren.running.purse.charge.mvp;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cyveren.running.common.api.ApiClient;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.rx.RxSchedulers;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class ChargeModel implements ChargeContract.Model {
    @Override
    public Observable<BaseResponse> createRechargeOrder(int amount, int payType) {
        return ApiClient.getInstance().createChargeOrder(RunningApplication.getInstance().getLoginUserId(), amount, payType)
                .map(new Func1<ResponseBody, BaseResponse>() {
                    @Override
                    public BaseResponse call(ResponseBody xResponseBody) {
                        BaseResponse response = new BaseResponse();
                        try {
                            // string() reads the whole body. A read failure goes to the
                            // IOException branch and a malformed body to the JSONException branch,
                            // and both return whatever fields were set before the failure.
                            JSONObject object = new JSONObject(xResponseBody.string());
                            response.code = object.optInt("code");
                            response.msg = object.optString("msg");
                            // The nested data object replaces the outer one. optJSONObject gives
                            // null when data is absent or is not an object, so the response then
                            // goes back with code and msg but null data.
                            object = object.optJSONObject("data");
                            if (object == null) {
                                return response;
                            }
                            if(payType == 1) {//微信
                                PayReq pay = new PayReq();
                                pay.appId = object.optString("appid");
                                pay.partnerId = object.optString("mchid");
                                pay.prepayId = object.optString("prepayId");
                                pay.packageValue = "Sign=WXPay";
                                pay.nonceStr = object.optString("nonceStr");
                                pay.timeStamp = object.optString("timeStamp");
                                pay.sign = object.optString("sign");

                                response.data = pay;
                            } else {//阿里
                                OrderBean order = new OrderBean();
                                order.setOrderTrade(object.optString("tradeNo"));

                                order.setBody(object.optString("body"));
                                order.setSubject(object.optString("title"));
                                order.setNotifyUrl(object.optString("notifyUrl"));

                                // totalFee is in fen, and dividing by 100 gives yuan, so 1234
                                // becomes "12.34". A missing field reads as 0 and becomes "0.00",
                                // and Locale.CHINA keeps a dot as the decimal mark.
                                int fen = object.optInt("totalFee");
                                order.setPrice(String.format(Locale.CHINA, "%.2f", fen / 100f));

                                response.data = order;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return response;
                    }
                }).compose(RxSchedulers.<BaseResponse>applySchedulers());
    }
}
