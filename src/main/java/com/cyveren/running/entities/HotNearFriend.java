/*
 * Holds one runner's id, nickname, photo and signature, plus two independent flags, friend and
 * follow, each with a getter and setter. Unlike Friend it has no followMe flag, so rows built from
 * it carry only these two states. Nothing keeps friend and follow consistent with each other.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A runner shown in the friends, nearby and hot lists.
 */
public class HotNearFriend implements Serializable {
    private String acId;
    private String nick;
    private String photo;
    private String sign;
    private boolean friend;
    private boolean follow;

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
