package com.cyveren.running.find.marathonline.buysomething.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The souvenirs the user picked, worked out by GoodsController.updateSelection, and passed to
 * the address screen. Amounts are in cents.
 */
public class SelectedGoodBean implements Serializable {
    /**
     * Amount to pay, after the price rules.
     */
    private int money;
    /**
     * Sum of the original prices.
     */
    private int originMoney;
    /**
     * Sent to the server as JSON ("souvenirs"): each picked good's id and size.
     */
    private List<SouvenirBean> souvenirs = new ArrayList<>();
    private String subject;
    private String body;
    private String userId;
    private String mEventId;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getOriginMoney() {
        return originMoney;
    }

    public void setOriginMoney(int originMoney) {
        this.originMoney = originMoney;
    }

    public List<SouvenirBean> getSouvenirs() {
        return souvenirs;
    }

    public void setSouvenirs(List<SouvenirBean> souvenirs) {
        this.souvenirs = souvenirs;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getmEventId() {
        return mEventId;
    }

    public void setmEventId(String mEventId) {
        this.mEventId = mEventId;
    }

    public static class SouvenirBean implements Serializable {
        private String id;
        private String size;

        public SouvenirBean(String id, String size) {
            this.id = id;
            this.size = size;
        }

        public String getId() {
            return id;
        }

        public String getSize() {
            return size;
        }
    }
}
