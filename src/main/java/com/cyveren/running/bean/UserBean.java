/*
 * Holds the id, nickname and avatar image of a runner for display. The id is a String, and all
 * three fields are stored and returned without checks.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A runner shown by avatar.
 */
public class UserBean implements Serializable {
    private String id;
    private String nickName;
    private String headImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
