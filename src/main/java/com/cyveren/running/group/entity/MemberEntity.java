package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * One cell of the member grid on the group info screen: a member, or the add / delete
 * button (then image is the button's icon url and the names are empty).
 */
public class MemberEntity implements Serializable {

    private String userId;
    private String nick;
    private String nickname;
    private String image;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
