/*
 * Declares the payment web page's MVP pieces: the view accepts the loaded user and the WeChat or
 * Alipay order data, and the model returns each of these as an RxJava Observable, the pay calls
 * taking the order number, order type and payment type.
 */
package com.cyveren.running.common.activity.web.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;
import com.weixin.sdk.open.pay.WxPayRequest;

import rx.Observable;

public interface WithPayWebContract {

    /**
     * Implemented by WithPayWebActivity; WithPayWebPresenter calls these once the model's data
     * arrives, and only with a non-null value.
     */
    interface View extends BaseView {
        void onLoadUserInfoSuccess(UserInfoEntity userInfo);

        void toAliPay(OrderBean orderBean);

        void toWxPay(WxPayRequest request);
    }

    interface Model extends BaseModel {
        /**
         * 获取用户信息，用于web页面
         *
         * @return
         */
        Observable<UserInfoEntity> loadUserInfo();

        /**
         * 获取微信支付接口信息
         *
         * @return
         */
        Observable<WxPayRequest> requestWxPayInfo(String outTradeNo, String type, String payType);

        /**
         * 获取支付宝支付订单
         *
         * @return
         */
        Observable<OrderBean> requestAliPayOrder(String outTradeNo, String type, String payType);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

    }
}
