/*
 * Holds one badge with its images, text and whether and when it was got, with a getter and setter
 * for each field. Being Serializable, it can be passed whole between components.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A badge (medal): its images, whether and when it was got.
 */
public class BadgeBean implements Serializable {
    private String id;
    private String name;
    private String url;
    private String bgUrl;
    /**
     * achieved is a string, not a boolean; it is kept as sent.
     */
    private String achieved;
    private String remarks;
    /**
     * With this field name the getter reads getGetDate. The date stays a raw string and is not
     * parsed here.
     */
    private String getDate;
    /**
     * isGet is an int, not a boolean, so it reads 0 when absent; callers compare numbers rather
     * than test a flag.
     */
    private int isGet;
    /**
     * Kept as a string id.
     */
    private String runMarathonId;
    /**
     * bm is a boolean read through isBm; it reads false when absent.
     */
    private boolean bm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getAchieved() {
        return achieved;
    }

    public void setAchieved(String achieved) {
        this.achieved = achieved;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGetDate() {
        return getDate;
    }

    public void setGetDate(String getDate) {
        this.getDate = getDate;
    }

    public int getIsGet() {
        return isGet;
    }

    public void setIsGet(int isGet) {
        this.isGet = isGet;
    }

    public String getRunMarathonId() {
        return runMarathonId;
    }

    public void setRunMarathonId(String runMarathonId) {
        this.runMarathonId = runMarathonId;
    }

    public boolean isBm() {
        return bm;
    }

    public void setBm(boolean bm) {
        this.bm = bm;
    }
}
