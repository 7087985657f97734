package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * A member of a running group as the member list returns it. nickname is the member's card
 * name inside the group (empty when unset), nick the user's own nick; age is a birth date string
 * (yyyy-MM-dd HH:mm:ss), distance in metres.
 */
public class GroupMemberEntity implements Serializable {

    private String userId;
    private String nick;
    private String nickname;
    private String image;
    private int sex;
    private String age;
    private int lv;
    private int vip;
    private double distance;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
