/*
 * Holds points data for one account: account id, nickname, avatar image string and an integer
 * integral, plus several loosely typed fields. Each field has a plain getter and setter and no
 * validation.
 */
package com.cyveren.running.bean;

public class JifenItemBean {
    private String accountId;
    /**
     * Declared as Object, like state, category and totalIntegral, so its runtime type depends on
     * what was stored.
     */
    private Object qualifyingId;
    /**
     * Primitive int, so it reads 0 when never set, unlike the Object fields, which read null.
     */
    private int integral;
    private Object state;
    private Object category;
    private Object totalIntegral;
    private String nickName;
    private String headImg;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Object getQualifyingId() {
        return qualifyingId;
    }

    public void setQualifyingId(Object qualifyingId) {
        this.qualifyingId = qualifyingId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(Object totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
