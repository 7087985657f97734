/*
 * Serializable bean with plain getter and setter pairs for one live room: owner account and ids,
 * city, event and running ids, title, picture, pull URL, integer flags, a total and a list of
 * ViewUser entries. No setter checks its input or derives any value. LiveHeaderViewHolder binds
 * ViewUser entries, reading only their image and vip values. Serialization writes every
 * non-transient field, so the account object and each list element must also be serializable for
 * the whole object to be written; ViewUser is.
 */
package com.cyveren.running.find.videolive.beans;

import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间詳細信息
 */

public class LiveRoomInfo implements Serializable {

    private OtherUserInfoEntity account;
    private String accountId;
    private String city;
    private String eventId;
    /**
     * Defaults to false on a new object until setFollow is called.
     */
    private boolean follow;
    private String id;
    private int live;
    private String picture;
    private String pullUrl;
    private String runningId;
    private int showType;
    private String time;
    private String title;
    private int total;
    /**
     * Starts as an empty ArrayList, so getUsers does not return null on a fresh object, but
     * setUsers(null) replaces it and getUsers then returns null.
     */
    private List<ViewUser> users = new ArrayList<>();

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

    public int getLive() {
        return live;
    }

    public String getPicture() {
        return picture;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getRunningId() {
        return runningId;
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

    public List<ViewUser> getUsers() {
        return users;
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

    public void setLive(int live) {
        this.live = live;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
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

    public void setUsers(List<ViewUser> users) {
        this.users = users;
    }


    /**
     * Entry with an id, an image location and a vip flag. The constructor sets only id and image,
     * so vip stays 0 until setVip is called, and LiveHeaderViewHolder shows the VIP mark only when
     * vip is exactly 1.
     */
    public static class ViewUser implements Serializable {
        private String id;
        private String image;
        private int vip;

        public ViewUser(String id, String image) {
            this.id = id;
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        /**
         * Returned as stored with no range check, so callers decide which values matter.
         */
        public int getVip() {
            return vip;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
