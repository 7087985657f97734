package com.cyveren.running.find.marathonline.buysomething.model;

/**
 * The two ways an order can be paid.
 */
public enum PAYWAY {
    ALIPAY,
    WXPAY
}
