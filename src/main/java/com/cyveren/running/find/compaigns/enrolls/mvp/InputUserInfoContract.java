package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.cyveren.running.find.compaigns.enrolls.entity.EnrollUserInfo;
import com.cyveren.running.find.compaigns.enrolls.entity.ShoeData;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import org.json.JSONObject;

import java.util.List;

import rx.Observable;
import com.loopj.android.http.RequestParams;

/**
 * Ties together the view, model and presenter of a campaign's enroll form. The model keeps the
 * last loaded enroll information and the shoe and clothing choices that came with it.
 */
public interface InputUserInfoContract {
    interface View extends BaseView {
        void onLoadEnrollInfoSuccess(EnrollUserInfo enrollUserInfo);

        /**
         * The enrollment order is made; pay it with Alipay.
         */
        void onAliToPay(OrderBean orderBean);

        /**
         * The enrollment order is made; pay it with WeChat.
         */
        void onWxToPay(com.tencent.mm.opensdk.modelpay.PayReq payRequest);

        /**
         * The payment was recorded.
         */
        void updateComplete();
    }

    interface Model extends BaseModel {
        Observable<EnrollUserInfo> loadEnrollInfo(String activeId);

        EnrollUserInfo getEnrollUserInfo();

        /**
         * Shoe colours (p) with their sizes (c).
         */
        List<ShoeData> getShoes();

        /**
         * Clothing styles (p) with their colours (c).
         */
        List<ShoeData> getCloths();

        /**
         * Saves the form and makes the order; data holds outTradeNo, and for WeChat the prepay
         * fields.
         */
        Observable<JSONObject> submitEnrollInfo(RequestParams params);

        Observable<JSONObject> updateEnroll(String outTradeNo, int payType);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
