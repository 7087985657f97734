package com.cyveren.running.find.compaigns.enrolls.mvp;

import com.cyveren.running.find.compaigns.entity.RunCampaginBean;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.mvp.BaseModel;
import com.openeyes.base.mvp.BasePresenter;
import com.openeyes.base.mvp.BaseView;

import org.json.JSONObject;

import rx.Observable;

/**
 * Ties together the view, model and presenter of the screen that buys more encouragement money
 * ("励志金") for a campaign. The model keeps the last loaded campaign for getCampaign().
 */
public interface EncourageBuyContract {
    interface View extends BaseView {
        void onLoadDetailSuccess(RunCampaginBean bean);

        void onLoadDetailFailed();

        /**
         * The order is made; pay it with Alipay.
         */
        void onAliToPay(OrderBean bean);

        /**
         * The order is made; pay it with WeChat.
         */
        void onWxToPay(com.tencent.mm.opensdk.modelpay.PayReq req);

        /**
         * The payment was recorded.
         */
        void updateComplete();
    }

    interface Model extends BaseModel {
        Observable<RunCampaginBean> loadCampaign(String id);

        RunCampaginBean getCampaign();

        /**
         * Makes the order; data holds outTradeNo, and for WeChat the prepay fields.
         */
        Observable<JSONObject> submitOrder(int num, String emId, int payType);

        /**
         * Records that the order was paid.
         */
        Observable<JSONObject> updateOrder(String outTradeNo, int payType);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
