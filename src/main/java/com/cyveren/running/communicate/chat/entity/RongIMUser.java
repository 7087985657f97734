/*
 * Mutable serializable holder for a chat user's id, avatar and nick, the id of the signed-in user
 * it was stored for, and an optional remark.
 */
package com.cyveren.running.communicate.chat.entity;

import java.io.Serializable;

/**
 * A chat user as RongIM shows it (id, avatar, nick), cached for the signed-in user ownId.
 */
public class RongIMUser implements Serializable {
    /**
     * Fixed so serialized copies stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String image;
    private String nick;
    private String ownId;
    private String remark;

    public RongIMUser() {
    }

    /**
     * Leaves remark null; setRemark fills it later.
     */
    public RongIMUser(String id, String image, String nick, String ownId) {
        this.id = id;
        this.image = image;
        this.nick = nick;
        this.ownId = ownId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
