/*
 * Plain profile holder that UserInfoDao stores and reads back with Gson as one JSON string per
 * user. Fields missing from that JSON keep their defaults (null, 0, 0.0 or false). Several fields,
 * such as background, vip and totalJifen, have only getters, so they change only when a new copy
 * is parsed.
 */
package com.cyveren.running.common.entity;

import java.io.Serializable;

/**
 * The signed-in or looked-up user's profile as /basic/user/getUser returns it; also kept locally by UserInfoDao.
 */
public class UserInfoEntity implements Serializable {
    /**
     * Fixed at 1, so Java serialization still reads older serialized copies after compatible
     * changes such as added fields.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String nick;
    private String image;
    private String background;
    private int runningcode;
    private int sex;
    /**
     * age is text, not a number; any arithmetic on it needs parsing first.
     */
    private String age;
    private String signature;
    private String cname;
    private String name;
    private String mobile;
    private String address;
    private int vip;
    private int lv;
    private int friend;
    private int type;
    private double height;
    private double weight;
    /**
     * vitalcapacity has a setter but no getter, so outside code can set it, and only the Gson JSON
     * written by UserInfoDao carries it back out.
     */
    private int vitalcapacity;
    private int totalJifen;
    private int nextLvJifen;
    private int paopaoPay;
    private String qqBindId;
    private String sinaBindId;
    private String weChatBindId;
    /**
     * The spelling compelete is also the JSON key Gson writes and reads; renaming the field would
     * make profiles already saved by UserInfoDao load with false here, and the same holds for
     * every field.
     */
    private boolean compelete;
    /**
     * The token is an ordinary field, so Gson writes it into the JSON that UserInfoDao stores with
     * the profile.
     */
    private String token;

    /**
     * Lets Gson create instances, after which it sets fields directly, skipping the setters.
     */
    public UserInfoEntity() {
    }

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

    public String getBackground() {
        return background;
    }

    public int getRunningcode() {
        return runningcode;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getVip() {
        return vip;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getFriend() {
        return friend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setVitalcapacity(int vitalcapacity) {
        this.vitalcapacity = vitalcapacity;
    }

    public int getTotalJifen() {
        return totalJifen;
    }

    public int getNextLvJifen() {
        return nextLvJifen;
    }

    public int getPaopaoPay() {
        return paopaoPay;
    }

    public String getQqBindId() {
        return qqBindId;
    }

    public void setQqBindId(String qqBindId) {
        this.qqBindId = qqBindId;
    }

    public String getSinaBindId() {
        return sinaBindId;
    }

    public void setSinaBindId(String sinaBindId) {
        this.sinaBindId = sinaBindId;
    }

    public String getWeChatBindId() {
        return weChatBindId;
    }

    public void setWeChatBindId(String weChatBindId) {
        this.weChatBindId = weChatBindId;
    }

    public boolean isCompelete() {
        return compelete;
    }

    public void setCompelete(boolean compelete) {
        this.compelete = compelete;
    }


    /** The chat (RongIM) token the server gives at sign-in. */
    public String getToken() {
        return token;
    }
}
