/*
 * Declares the recharge MVP contract. The Model turns an amount and a pay type into an order
 * response, the Presenter drives it, and the View gets either a WeChat PayReq or an OrderBean to
 * start payment.
 */
package com.cyveren.running.purse.charge.mvp;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.bean.BaseResponse;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import rx.Observable;

/**
 * 充值
 */

public interface ChargeContract {

    /**
     * 请求请求数据并返回数据
     */
    interface Model extends BaseModel {
        Observable<BaseResponse> createRechargeOrder(int amount, int payType);
    }

    /**
     * 接口
     */
    interface View extends BaseView {

        void onWxToPay(PayReq content);

        void onAliToPay(OrderBean orderBean);
    }

    /**
     * 处理业务逻辑、更新视图
     */
    public abstract class Presenter extends BasePresenter<View, Model> {
    }
}
