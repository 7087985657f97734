/*
 * Runs the payment page's three requests, adds each subscription to mRxManager, and passes results
 * to the attached view. A null result or a missing view shows a toast instead of a callback. For
 * the two pay calls a stream error shows a network toast, while an error in the user-info call is
 * silently dropped.
 */
package com.cyveren.running.common.activity.web.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.rx.RxSubscriber;
import com.openeyes.base.utils.ToastUtils;
import com.weixin.sdk.open.pay.WxPayRequest;

public class WithPayWebPresenter extends WithPayWebContract.Presenter {

    /**
     * The user read can emit null when no one is logged in, which lands in the toast branch.
     */
    public void loadUserInfo() {
        mRxManager.add(mModel.loadUserInfo()
                .subscribe(new RxSubscriber<UserInfoEntity>(mContext) {
                    @Override
                    protected void onSuccess(UserInfoEntity userInfo) {
                        if (mView == null || userInfo == null) {
                            ToastUtils.show("未获取到用户信息");
                        } else {
                            mView.onLoadUserInfoSuccess(userInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                }));
    }

    /**
     * mModel and mView come from attachView in WithPayWebActivity.initPresenter; null from the
     * model means the reply was rejected or unreadable.
     */
    public void requestWxPay(String outTradeNo, String type, String payType) {
        mRxManager.add(mModel.requestWxPayInfo(outTradeNo, type, payType)
                .subscribe(new RxSubscriber<WxPayRequest>(mContext, true) {
                    @Override
                    protected void onSuccess(WxPayRequest request) {
                        if (request != null && mView != null) {
                            mView.toWxPay(request);
                        } else {
                            ToastUtils.show("获取支付信息失败！");
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.show("网络错误，请检查网络");
                    }
                }));
    }

    /**
     * Same flow as requestWxPay, ending in the Alipay screen through toAliPay.
     */
    public void requestAliPay(String outTradeNo, String type, String payType) {
        mRxManager.add(mModel.requestAliPayOrder(outTradeNo, type, payType)
                .subscribe(new RxSubscriber<OrderBean>(mContext, true) {
                    @Override
                    protected void onSuccess(OrderBean orderBean) {
                        if (orderBean != null && mView != null) {
                            mView.toAliPay(orderBean);
                        } else {
                            ToastUtils.show("获取支付信息失败！");
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.show("网络错误，请检查网络");
                    }
                }));
    }
}
