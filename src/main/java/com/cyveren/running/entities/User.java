/*
 * Holds a user's profile as plain fields with getters and setters: texts for names, images,
 * contact and place, birthday and age, and ints for sex, height, weight and level. Unset ints read
 * 0 and unset strings read null, so 0 is also what an absent value looks like. The completeness
 * flag has a getter but no setter, so only code that writes fields directly, such as
 * reflection-based deserialization, can make it true.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * The signed-in user of the earlier screens, as the server sends it.
 */
public class User implements Serializable {
    private String id;
    private String nick;
    private String image;
    private String mobile;
    private String signature;
    private String address;
    private String area;
    private String background;
    private String coverPhoto;
    /**
     * A String, so no date format is enforced; age is likewise kept as text and not computed from
     * it.
     */
    private String birthday;
    /**
     * Text, not an int like height and weight, so it is stored exactly as given.
     */
    private String age;
    private String runningcode;
    /**
     * An int code; 0 is also the value when it was never set.
     */
    private int sex;
    private int height;
    private int weight;
    private int lv;
    /**
     * Has no setter: it stays false unless something writes the field directly, such as
     * deserialization by field name.
     */
    private boolean compelete;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRunningcode() {
        return runningcode;
    }

    public void setRunningcode(String runningcode) {
        this.runningcode = runningcode;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    /** Whether the user has filled in the profile (nick, sex, birthday ...). */
    public boolean isCompelete() {
        return compelete;
    }
}
