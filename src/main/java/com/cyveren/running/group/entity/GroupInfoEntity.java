/*
 * Holds one running group's details as plain fields, each with a getter and setter and no other
 * logic; being Serializable, it can be put whole into an Intent extra or a Bundle, along with the
 * nested GroupNoticeEntity. Two members share the owner's name: onwer is the owner's name as text,
 * while isOnwer is a flag for the current user, and the setOnwer overload chosen by the argument's
 * type decides which of them changes.
 */
package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * A running group's details as /group/info returns them. onwer is the owner's name and
 * userId the owner's account id; currenUser / currenUserImg are the current user's card name and
 * picture in the group; joinway 0 lets anyone join, otherwise joining needs the owner's consent;
 * announcement is the latest notice (null when there is none).
 */
public class GroupInfoEntity implements Serializable {

    private String id;
    private String name;
    private String img;
    private String image;
    private String background;
    private int runningcode;
    private int level;
    private int userNum;
    /**
     * Account id of the owner, kept apart from onwer, which holds the owner's display name.
     */
    private String userId;
    private String onwer;
    private String alias;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Only 0 means open joining and every other value needs the owner's consent, so callers should
     * compare with 0 rather than with one particular non-zero code.
     */
    private int joinway;
    private boolean join;
    private String currenUser;
    private String currenUserImg;
    /**
     * Null when the group has no notice, so code reading its title or content must check first.
     */
    private GroupNoticeEntity announcement;
    /**
     * Read through isOnwer() and written only by the boolean overload of setOnwer, since no setter
     * carries this field's own name.
     */
    private boolean isOnwer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public void setBackground(String background) {
        this.background = background;
    }

    public int getRunningcode() {
        return runningcode;
    }

    public void setRunningcode(int runningcode) {
        this.runningcode = runningcode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOnwer() {
        return onwer;
    }

    /**
     * The String overload: setOnwer(name) changes the owner's name, while setOnwer(true) resolves
     * to the boolean overload below.
     */
    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getJoinway() {
        return joinway;
    }

    public void setJoinway(int joinway) {
        this.joinway = joinway;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public String getCurrenUser() {
        return currenUser;
    }

    public void setCurrenUser(String currenUser) {
        this.currenUser = currenUser;
    }

    public String getCurrenUserImg() {
        return currenUserImg;
    }

    public void setCurrenUserImg(String currenUserImg) {
        this.currenUserImg = currenUserImg;
    }

    public GroupNoticeEntity getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(GroupNoticeEntity announcement) {
        this.announcement = announcement;
    }

    /**
     * Whether the current user owns the group.
     */
    public boolean isOnwer() {
        return isOnwer;
    }

    /**
     * Writes the ownership flag and leaves onwer untouched; the compiler picks this overload only
     * for a boolean argument.
     */
    public void setOnwer(boolean isOnwer) {
        this.isOnwer = isOnwer;
    }
}
