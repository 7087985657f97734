/*
 * Serializable bean holding a user's profile values, from id, nick, mobile and signature to
 * distance and duration totals and several flag-like integers. Each field has a plain getter and
 * setter with no checks or derived values, and every field is a primitive or a String, so the
 * object can be written whole into a Bundle or Intent extra.
 */
package com.cyveren.running.find.videolive.beans;

import java.io.Serializable;

public class LiveUserInfo implements Serializable {

    /**
     * Stored as a long, while the other whole-number fields are ints.
     */
    private long age;
    private String id;
    private String image;
    private int live;
    private int lv;
    private String mobile;
    private String nick;
    private int runningcode;
    private int sex;
    private String signature;
    /**
     * Kept as a double, unlike the int totalDuration, so fractional values survive.
     */
    private double totalDistance;
    private int totalDuration;
    /**
     * Defaults to 0 on a new object, and setVip accepts any int, so callers must not assume only 0
     * or 1.
     */
    private int vip;

    public long getAge() {
        return age;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLive() {
        return live;
    }

    public int getLv() {
        return lv;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick() {
        return nick;
    }

    public int getRunningcode() {
        return runningcode;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getVip() {
        return vip;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRunningcode(int runningcode) {
        this.runningcode = runningcode;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
