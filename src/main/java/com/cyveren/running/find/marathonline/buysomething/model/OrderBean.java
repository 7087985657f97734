package com.cyveren.running.find.marathonline.buysomething.model;

import java.io.Serializable;

/**
 * An order handed to AlipayActivity: trade number, subject, body, price in yuan (as text) and, for
 * some orders, the server's notify URL.
 */
public class OrderBean implements Serializable {
    private String orderTrade;
    private String subject;
    private String body;
    private String price;
    private String notifyUrl;

    public String getOrderTrade() {
        return orderTrade;
    }

    public void setOrderTrade(String orderTrade) {
        this.orderTrade = orderTrade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
