/*
 * Carries one listed user's id, display fields and two follow flags, each with a getter and
 * setter. follow and followMe are set independently: nothing here derives one from the other or
 * keeps them in step. A caller that changes one after a follow action must also set the other if
 * it changed.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A user in the follows, fans or friends lists, and how the two follow each other.
 */
public class Friend implements Serializable {
    private String acId;
    private String nick;
    private String photo;
    private String sign;
    private boolean follow;
    private boolean followMe;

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

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollowMe() {
        return followMe;
    }

    public void setFollowMe(boolean followMe) {
        this.followMe = followMe;
    }
}
