/*
 * Holds one enrolment's personal details, purchase figures and campaign link as plain fields with
 * matching getters and setters. Nothing is derived or checked: each setter stores its argument as
 * given and each getter returns it, with strings null and numbers zero until set.
 */
package com.cyveren.running.find.compaigns.enrolls.entity;

import com.cyveren.running.find.compaigns.entity.CampaignBean;

import java.util.List;

public class EnrollUserInfo {

    private String id;
    private String name;
    private String sex;
    private String city;
    private String email;
    private String mobile;
    private String address;
    private String emId;
    private String accountId;
    /**
     * maxDuration is a long and reads 0 until set.
     */
    private long maxDuration;
    private String runActiveId;
    /**
     * The campaign is kept both as runActiveId and as a CampaignBean; the two are set separately
     * and nothing here makes them agree.
     */
    private CampaignBean runActive;
    /**
     * emBuyNums, emPrice and sendStatus are ints defaulting to 0, so an unset status reads the
     * same as status 0.
     */
    private int emBuyNums;
    private int emPrice;
    private int sendStatus;
    /**
     * The params list is stored and returned by reference: getParams gives back the caller's own
     * list, so adding to it changes this object, and it is null until setParams runs.
     */
    private List<DynamicFormItem> params;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getEmId() {
        return emId;
    }

    public String getAccountId() {
        return accountId;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public String getRunActiveId() {
        return runActiveId;
    }

    public CampaignBean getRunActive() {
        return runActive;
    }

    public int getEmBuyNums() {
        return emBuyNums;
    }

    public int getEmPrice() {
        return emPrice;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public List<DynamicFormItem> getParams() {
        return params;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmId(String emId) {
        this.emId = emId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setRunActiveId(String runActiveId) {
        this.runActiveId = runActiveId;
    }

    public void setRunActive(CampaignBean runActive) {
        this.runActive = runActive;
    }

    public void setEmBuyNums(int emBuyNums) {
        this.emBuyNums = emBuyNums;
    }

    public void setEmPrice(int emPrice) {
        this.emPrice = emPrice;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setParams(List<DynamicFormItem> params) {
        this.params = params;
    }
}
