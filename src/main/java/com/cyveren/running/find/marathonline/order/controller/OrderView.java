package com.cyveren.running.find.marathonline.order.controller;

import com.cyveren.running.find.marathonline.order.model.OrderEntity;

/**
 * Screen fed by OrderController.
 */
public interface OrderView {
    void refreshData(OrderEntity orderEntity);

    void refreshDataFailed(String msg);

    /**
     * The WeChat pay request built from the server's prepay answer.
     */
    void toWxPay(com.tencent.mm.opensdk.modelpay.PayReq request);

    void loadWxPayInfoFailed(String msg);
}
