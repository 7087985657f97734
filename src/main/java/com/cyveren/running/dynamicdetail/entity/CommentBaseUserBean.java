/*
 * Serializable holder for one user's id, nick, image and vip value, read and written through plain
 * getters and setters; CommmentEntity carries it as its commenting user and as the user replied
 * to, and CommentPraiseUserBean carries it as the praising user.
 */
package com.cyveren.running.dynamicdetail.entity;

import java.io.Serializable;

/**
 * The user shown with a comment or a praise (Gson, from /comment/get and /dynamic/praiseList).
 */
public class CommentBaseUserBean implements Serializable {
    /**
     * Explicit serialization version; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String nick;
    private String image;
    private int vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
