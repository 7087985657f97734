/*
 * Serializable holder of one user's profile: text fields such as nickname, photo, background, sign
 * and address, several int counters, a long run distance, a follow flag and a list of
 * RunRecordItem runs. Every field has a plain getter and setter, and none is checked or derived
 * from another.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile page data.
 */
public class PersonalInfoResp implements Serializable {
    private String id;
    private String nickName;
    private String photo;
    private String background;
    private String sign;
    private String address;
    private String runCode;
    private String lvLabel;
    /**
     * An int code; its values are not defined in this class and it defaults to 0.
     */
    private int gender;
    private int adNums;
    /**
     * myFollow and followMe are two separate counts set from outside; nothing here keeps them in
     * step with the follow flag.
     */
    private int myFollow;
    private int followMe;
    private int praiseNums;
    /**
     * The only long among the counters; this class fixes no unit for it.
     */
    private long runDistance;
    /**
     * runNums is set on its own and is not checked against the size of runList.
     */
    private int runNums;
    /**
     * Defaults to false until setFollow is called.
     */
    private boolean follow;
    /**
     * Null until setRunList is called; getRunList returns this same list, so changes made through
     * it show in this object.
     */
    private List<RunRecordItem> runList;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRunCode() {
        return runCode;
    }

    public void setRunCode(String runCode) {
        this.runCode = runCode;
    }

    public String getLvLabel() {
        return lvLabel;
    }

    public void setLvLabel(String lvLabel) {
        this.lvLabel = lvLabel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAdNums() {
        return adNums;
    }

    public void setAdNums(int adNums) {
        this.adNums = adNums;
    }

    public int getMyFollow() {
        return myFollow;
    }

    public void setMyFollow(int myFollow) {
        this.myFollow = myFollow;
    }

    public int getFollowMe() {
        return followMe;
    }

    public void setFollowMe(int followMe) {
        this.followMe = followMe;
    }

    public int getPraiseNums() {
        return praiseNums;
    }

    public void setPraiseNums(int praiseNums) {
        this.praiseNums = praiseNums;
    }

    public long getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(long runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunNums() {
        return runNums;
    }

    public void setRunNums(int runNums) {
        this.runNums = runNums;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<RunRecordItem> getRunList() {
        return runList;
    }

    public void setRunList(List<RunRecordItem> runList) {
        this.runList = runList;
    }
}
