/*
 * Holds one phone contact as a mobile number and a nickname, both given to the constructor, plus a
 * user entity that stays null until setRunUserEntity attaches one. It has only getters and setters
 * and checks no value.
 */
package com.cyveren.running.find.addfriend.entity;

import com.cyveren.running.otherhomepage.entity.OtherUserInfoEntity;

/**
 * 通讯录联系人请求
 */
public class PhoneContactRequest {

    private String moblie;
    private String nick;
    private OtherUserInfoEntity runUserEntity;

    public PhoneContactRequest(String moblie, String nick) {
        this.moblie = moblie;
        this.nick = nick;
    }


    public String getMoblie() {
        return moblie;
    }

    public String getNick() {
        return nick;
    }

    public OtherUserInfoEntity getRunUserEntity() {
        return runUserEntity;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRunUserEntity(OtherUserInfoEntity runUserEntity) {
        this.runUserEntity = runUserEntity;
    }
}
