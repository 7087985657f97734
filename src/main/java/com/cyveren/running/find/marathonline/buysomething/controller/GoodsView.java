package com.cyveren.running.find.marathonline.buysomething.controller;

import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.find.marathonline.buysomething.model.GoodBeanNet;
import com.cyveren.running.find.marathonline.buysomething.model.SelectedGoodBean;

/**
 * Callbacks of GoodsController (choosing souvenirs) and GoodsPresenter (address and payment).
 * Each screen overrides only the ones its controller calls, so all have empty defaults.
 */
public interface GoodsView {
    default void refreshGood(GoodBeanNet goodBeanNet) {
    }

    default void refreshGoodFailed(String error) {
    }

    /**
     * At least one souvenir is picked; the bean holds the amounts.
     */
    default void refreshMoney(SelectedGoodBean resultGoodBean) {
    }

    /**
     * Nothing is picked.
     */
    default void notEnableBuyBtn() {
    }

    default void onInvalideSuccess(String name, String mobile, String province, String detail) {
    }

    /**
     * The order was saved; the entry's value is its trade number.
     */
    default void onSubmitSuccess(KVEntry entry) {
    }

    default void onSubmitFailed(String msg) {
    }

    /**
     * The WeChat pay request built from the server's prepay answer.
     */
    default void toWxPay(com.tencent.mm.opensdk.modelpay.PayReq req) {
    }

    default void loadWxPayInfoFailed(String msg) {
    }
}
