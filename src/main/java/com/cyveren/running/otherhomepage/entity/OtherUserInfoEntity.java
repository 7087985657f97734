/*
 * Plain fields that Gson fills, with getters for all of them and setters for most; background,
 * mobile, fansNum, km, latitude and longitude have getters only, so outside reflection they are
 * set only by deserialization. The three CUserInfo methods return the id, image and nick fields
 * under the interface's names, so getCId always agrees with getId, getCImg with getImage, and
 * getCNick with getNick. The same class serves every context that shows another user, so any field
 * may simply be absent and keep its default.
 */
package com.cyveren.running.otherhomepage.entity;

import com.cyveren.running.common.entity.CUserInfo;

/**
 * Another user as the server sends it (Gson): the author of a dynamic, a contact, a nearby runner,
 * a search hit, the owner of another user's home page. friend is the relation to the signed-in
 * user (1 followed, 3 mutual ...), discard/hideMe are the two dynamic privacy switches, and
 * selected only marks the row in multi-select lists.
 */
public class OtherUserInfoEntity implements CUserInfo {
    private static final long serialVersionUID = 1L;
    private String id;
    private String nick;
    private String image;
    private String background;
    private String signature;
    private String mobile;
    private String age;
    private int runningcode;
    private int sex;
    private int vip;
    private int lv;
    private int friend;
    private int fansNum;
    private double km;
    private double latitude;
    private double longitude;
    private boolean discard;
    private boolean hideMe;
    /**
     * Gson also fills this if the server sends a selected field, so it is not guaranteed to be
     * false right after parsing.
     */
    private boolean selected;

    /**
     * The no-argument constructor leaves every field at its Java default (null, 0, 0.0 or false),
     * which is what a field keeps when the JSON omits it.
     */
    public OtherUserInfoEntity() {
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

    public void setRunningcode(int runningcode) {
        this.runningcode = runningcode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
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

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getFansNum() {
        return fansNum;
    }

    public double getKm() {
        return km;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isDiscard() {
        return discard;
    }

    public void setDiscard(boolean discard) {
        this.discard = discard;
    }

    public boolean isHideMe() {
        return hideMe;
    }

    public void setHideMe(boolean hideMe) {
        this.hideMe = hideMe;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads the same field as getId, so a setId call changes both results.
     */
    @Override
    public String getCId() {
        return id;
    }

    @Override
    public String getCImg() {
        return image;
    }

    @Override
    public String getCNick() {
        return nick;
    }
}
