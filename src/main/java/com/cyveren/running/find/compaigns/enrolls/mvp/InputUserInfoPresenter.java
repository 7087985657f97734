/*
 * submitEnrollInfo and updateEnroll share mOutTradeNo and mPayType. Submitting stores the pay type
 * before the request and the trade number once the order is made; updateEnroll later sends both
 * back, so it records only the latest order. Shoe and clothing choices are two-level: each
 * ShoeData holds a name p and its options c. parents lists the names and children looks up one
 * name's options. The view receives the stored form info, a payment request or an immediate
 * completion.
 */
package com.cyveren.running.find.compaigns.enrolls.mvp;

import android.text.TextUtils;

import com.cyveren.running.common.core.pays.WxPrepay;
import com.cyveren.running.find.compaigns.enrolls.entity.EnrollUserInfo;
import com.cyveren.running.find.compaigns.enrolls.entity.ShoeData;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.loopj.android.http.RequestParams;
import com.openeyes.base.rx.RxSubscriber;
import com.openeyes.base.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A campaign's enroll form: loads what the user gave before with the shoe and clothing choices,
 * sends the form with the encouragement money bought alongside, hands the order to the chosen
 * payment (1 WeChat, 2 Alipay) and records the payment.
 */
public class InputUserInfoPresenter extends InputUserInfoContract.Presenter {
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;

    /**
     * Set from the answer's outTradeNo. optString makes it an empty string rather than null when
     * the field is absent.
     */
    private String mOutTradeNo;
    /**
     * Written when submitEnrollInfo starts, before its answer arrives. updateEnroll sends it
     * together with mOutTradeNo.
     */
    private int mPayType;

    public EnrollUserInfo getEnrollUserInfo() {
        return mModel == null ? null : mModel.getEnrollUserInfo();
    }

    public void loadEnrollInfo(String activeId) {
        mRxManager.add(mModel.loadEnrollInfo(activeId).subscribe(new RxSubscriber<EnrollUserInfo>(mContext, true) {
            @Override
            protected void onSuccess(EnrollUserInfo info) {
                // A null info reaches no view method. A failed load only shows a toast, and the
                // view hears nothing.
                if (mView != null && info != null) {
                    mView.onLoadEnrollInfoSuccess(info);
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Keeps list order and duplicates and gives an empty list for null data. For example, entries
     * with p red and p blue give [red, blue].
     */
    private static List<String> parents(List<ShoeData> data) {
        List<String> names = new ArrayList<>();
        if (data != null) {
            for (ShoeData item : data) {
                names.add(item.p);
            }
        }
        return names;
    }

    /**
     * Returns the first entry whose p equals parent, with TextUtils.equals treating two nulls as
     * equal. A non-null c is returned as the model's own list, not a copy.
     */
    private static List<String> children(List<ShoeData> data, String parent) {
        if (data != null) {
            for (ShoeData item : data) {
                if (TextUtils.equals(item.p, parent)) {
                    return item.c == null ? new ArrayList<String>() : item.c;
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Reads the model on every call, so the result follows the last successful load and is empty
     * before one.
     */
    public List<String> getShoeTypes() {
        return parents(mModel.getShoes());
    }

    /**
     * Sizes of the shoe colour; empty for an unknown colour.
     */
    public List<String> getShoeOptions(String shoeType) {
        return children(mModel.getShoes(), shoeType);
    }

    public List<String> getStyleTypes() {
        return parents(mModel.getCloths());
    }

    /**
     * Colours of the clothing style; empty for an unknown style.
     */
    public List<String> getStyleOptions(String style) {
        return children(mModel.getCloths(), style);
    }

    /**
     * payType is final so the subscriber can branch on it. orderActiveId goes out as the id field,
     * while activeId goes out as activeId.
     */
    public void submitEnrollInfo(String colthSize, String sex, String height, String weight, String shoesSize,
                                 String shoesColor, String orderActiveId, String name, String address, String city,
                                 String mobile, String email, String emId, final int emNums, String activeId,
                                 String infos, final int payType) {
        mPayType = payType;
        RequestParams params = new RequestParams();
        params.put("colthSize", colthSize);
        params.put("sex", sex);
        params.put("height", height);
        params.put("weight", weight);
        params.put("shoesSize", shoesSize);
        params.put("shoesColor", shoesColor);
        params.put("id", orderActiveId);
        params.put("name", name);
        params.put("address", address);
        params.put("city", city);
        params.put("mobile", mobile);
        params.put("email", email);
        params.put("emId", emId);
        params.put("emNums", emNums);
        params.put("activeId", activeId);
        params.put("infos", infos);
        params.put("payType", payType);
        mRxManager.add(mModel.submitEnrollInfo(params).subscribe(new RxSubscriber<JSONObject>(mContext, true) {
            @Override
            protected void onSuccess(JSONObject data) {
                mOutTradeNo = data.optString("outTradeNo");
                if (mView == null) {
                    return;
                }
                // Nothing to pay: the enrollment is complete at once.
                if (data.optInt("totalFee", -1) == 0) {
                    // Only an explicit 0 gets here. The -1 default keeps a missing totalFee on the
                    // payment path, and no updateEnroll call follows a free enrollment.
                    mView.updateComplete();
                    return;
                }
                if (payType == PAY_TYPE_ALI) {
                    OrderBean order = new OrderBean();
                    order.setOrderTrade(mOutTradeNo);
                    order.setSubject(data.optString("subject", "活动报名"));
                    order.setBody(data.optString("body", "活动报名"));
                    // totalFee is in hundredths, so 1250 gives "12.5". A missing totalFee gives
                    // "0.0" here, whereas EncourageBuyPresenter falls back on the campaign price.
                    order.setPrice(String.valueOf(data.optInt("totalFee") / 100f));
                    // optString gives an empty string when notifyUrl is absent, and then the
                    // order's notify URL is left untouched.
                    String notifyUrl = data.optString("notifyUrl");
                    if (notifyUrl.length() > 0) {
                        order.setNotifyUrl(notifyUrl);
                    }
                    mView.onAliToPay(order);
                } else {
                    // Any payType other than 2 goes to WeChat, with the whole data object
                    // converted by WxPrepay.
                    mView.onWxToPay(WxPrepay.toPayReq(data));
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    /**
     * Records the payment of the order made last; does nothing before an order is made.
     */
    public void updateEnroll() {
        // This only guards against no submit having happened yet. After a submit whose answer
        // lacked outTradeNo, the field is an empty string and the request still goes out.
        if (mOutTradeNo == null) {
            return;
        }
        mRxManager.add(mModel.updateEnroll(mOutTradeNo, mPayType).subscribe(new RxSubscriber<JSONObject>(mContext, true) {
            @Override
            protected void onSuccess(JSONObject data) {
                if (mView != null) {
                    mView.updateComplete();
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }
}
