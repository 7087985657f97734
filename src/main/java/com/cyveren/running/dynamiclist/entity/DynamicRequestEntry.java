/*
 * Holds the parameters of a dynamic-list request as mutable fields behind getters and setters:
 * account ids, sex, area, my, city, page number and type.
 */
package com.cyveren.running.dynamiclist.entity;

public class DynamicRequestEntry {
    private Integer type;
    private String accountId;
    private Integer sex;
    private Integer area;
    private Integer my;
    private String city;
    private Integer pageNo;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * The int getters unbox Integer fields, so each field must be set before its getter is called;
     * reading a field that was never set throws NullPointerException during unboxing.
     */
    public int getArea() {
        return area;
    }

    /**
     * The int setters always store a value, so a field set through them never holds null.
     */
    public void setArea(int area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMy() {
        return my;
    }

    public void setMy(int my) {
        this.my = my;
    }

    public String getMyAccountId() {
        return myAccountId;
    }

    public void setMyAccountId(String myAccountId) {
        this.myAccountId = myAccountId;
    }

    private String myAccountId;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Unlike the other setters, this one takes an Integer, so it can store null, and no getter
     * reads it back.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
