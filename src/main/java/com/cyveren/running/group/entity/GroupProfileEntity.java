package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * A group card sent in chat (group profile or invite message, as JSON): the group's id,
 * picture and name.
 */
public class GroupProfileEntity implements Serializable {

    private String id;
    private String image;
    private String nick;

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

    public GroupProfileEntity() {
    }

    public GroupProfileEntity(String id, String image, String nick) {
        this.id = id;
        this.image = image;
        this.nick = nick;
    }
}
