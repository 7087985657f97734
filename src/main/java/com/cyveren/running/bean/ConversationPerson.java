/*
 * Holds the other user of a conversation as id, nick and image strings, with a getter and setter
 * for each; Serializable.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The other user of a conversation: nick and avatar.
 */
public class ConversationPerson implements Serializable {
    private String id;
    private String nick;
    private String image;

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
}
