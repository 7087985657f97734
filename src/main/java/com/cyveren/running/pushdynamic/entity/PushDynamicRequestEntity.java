/*
 * Has setters only, so a Gson serialiser such as RequestSender.toParams reads the private fields
 * directly. Each field name is therefore a parameter name, and renaming a field changes the
 * request.
 */
package com.cyveren.running.pushdynamic.entity;

/**
 * The form /dynamic/save takes for a new dynamic (field names are the form's parameter names).
 */
public class PushDynamicRequestEntity {
    private String accountId;
    private String content;
    private String picture;
    private String thumbnail;
    private String city;
    private String address;
    /**
     * type and showType are ints, so when never set they still serialise as 0 and are always sent.
     * Unset String fields are null, and toParams leaves them out.
     */
    private int type;
    private int showType;
    private String runningId;
    private String liveId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
