/*
 * Serializable holder for an order's subject, body, price string and trade number, filled by the
 * four-argument constructor or left empty and set field by field.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

public class AliPayOrderInfo implements Serializable{
    public String subject;
    public String body;
    public String price;
    public String orderTradeNo;

    public AliPayOrderInfo(String subject, String body, String price, String orderTradeNo) {
        this.subject = subject;
        this.body = body;
        this.price = price;
        this.orderTradeNo = orderTradeNo;
    }

    public AliPayOrderInfo() {
    }
}
