/*
 * Serializable holder of four strings for one blocked user, with plain getters and setters that
 * neither check nor change the values.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A user on the black list.
 */
public class FriendBlack implements Serializable {
    /**
     * Each field stays null until its setter is called; no field is validated or trimmed.
     */
    private String acId;
    private String nick;
    private String photo;
    private String sign;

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
}
