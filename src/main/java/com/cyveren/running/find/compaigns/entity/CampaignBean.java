/*
 * Holds one campaign entry for the campaigns list, as returned by the list request and passed to
 * the list view. Every field is a plain property with a getter and setter and no logic of its own.
 * Dates stay as raw strings and are never parsed here, so any formatting or comparison happens in
 * callers.
 */
package com.cyveren.running.find.compaigns.entity;

import java.io.Serializable;

/**
 * Serializable lets a whole instance go through Java serialization, for example as an Android
 * Intent extra; every field is a String or int, so nothing blocks that.
 */
public class CampaignBean implements Serializable {
    private String image;

    private String address;
    private String createDate;
    private String declaration;
    private String detail;
    private String endDate;
    private String id;
    private String jumpPath;
    private String matchEndDate;
    private String matchStartDate;
    private String name;
    private String remarks;
    private String startDate;
    /**
     * Whole-number fee whose unit this class does not fix; it reads 0 when never set.
     */
    private int totalFee;
    private String url;
    private String enName;

    /**
     * Sets only image; every other string stays null and totalFee stays 0 until a setter runs.
     */
    public CampaignBean(String image) {
        this.image = image;
    }

    /**
     * Leaves every field at its default, null for strings and 0 for totalFee, so code reading a
     * fresh instance must allow for nulls.
     */
    public CampaignBean() {
        super();
    }

    public String getAddress() {
        return address;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getDetail() {
        return detail;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public String getMatchEndDate() {
        return matchEndDate;
    }

    public String getMatchStartDate() {
        return matchStartDate;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public void setMatchEndDate(String matchEndDate) {
        this.matchEndDate = matchEndDate;
    }

    public void setMatchStartDate(String matchStartDate) {
        this.matchStartDate = matchStartDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }
}
