/*
 * Serializable bean for one entry in AllLivesDialogFragment's list, with plain getters and setters
 * and no validation. It carries the same fields as LiveRoomInfo except the live flag, runningId
 * and the ViewUser list, so the two types are not interchangeable.
 */
package com.cyveren.running.find.videolive.beans;

import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.io.Serializable;

/**
 * 直播賽事信息
 */

public class LiveVideoEvent implements Serializable {

    private OtherUserInfoEntity account;
    /**
     * Sent as the "key_userId" extra when AllLivesDialogFragment opens OtherHomePageActivity on a
     * profile click.
     */
    private String accountId;
    private String city;
    private String eventId;
    private boolean follow;
    /**
     * Handed to LiveSelectListener as liveId together with pullUrl when this entry is chosen for
     * viewing.
     */
    private String id;
    private String picture;
    /**
     * Passed to the listener unchanged, including when it is null.
     */
    private String pullUrl;
    private int showType;
    private String time;
    private String title;
    private int total;

    public OtherUserInfoEntity getAccount() {
        return account;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCity() {
        return city;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public int getShowType() {
        return showType;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setAccount(OtherUserInfoEntity account) {
        this.account = account;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
