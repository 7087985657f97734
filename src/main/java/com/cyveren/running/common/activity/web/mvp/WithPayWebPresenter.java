package com.cyveren.running.common.activity.web.mvp;

import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.find.marathonline.buysomething.model.OrderBean;
import com.openeyes.base.rx.RxSubscriber;
import com.openeyes.base.util.ToastUtils;
import com.weixin.sdk.open.pay.WxPayRequest;

public class WithPayWebPresenter extends WithPayWebContract.Presenter {

    public void loadUserInfo() {
        rxManager.add(model.loadUserInfo()
                .subscribe(new RxSubscriber<UserInfoEntity>(context) {
                    @Override
                    protected void onSuccess(UserInfoEntity userInfo) {
                        if (view == null || userInfo == null) {
                            ToastUtils.show("未获取到用户信息");
                        } else {
                            view.onLoadUserInfoSuccess(userInfo);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                }));
    }

    public void requestWxPay(String outTradeNo, String type, String payType) {
        rxManager.add(model.requestWxPayInfo(outTradeNo, type, payType)
                .subscribe(new RxSubscriber<WxPayRequest>(context, true) {
                    @Override
                    protected void onSuccess(WxPayRequest request) {
                        if (request != null && view != null) {
                            view.toWxPay(request);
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

    public void requestAliPay(String outTradeNo, String type, String payType) {
        rxManager.add(model.requestAliPayOrder(outTradeNo, type, payType)
                .subscribe(new RxSubscriber<OrderBean>(context, true) {
                    @Override
                    protected void onSuccess(OrderBean orderBean) {
                        if (orderBean != null && view != null) {
                            view.toAliPay(orderBean);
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
