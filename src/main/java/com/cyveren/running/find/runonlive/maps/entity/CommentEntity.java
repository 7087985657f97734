/*
 * Plain holder for one comment's fields, read and written only through its getters and setters,
 * with no checks on any value.
 */
package com.cyveren.running.find.runonlive.maps.entity;

import java.io.Serializable;

/**
 * A comment on a race followed live, as the comment list returns it. cnick is the nick of
 * the user the comment answers, empty for a plain comment; age and createDate are date strings
 * in yyyy-MM-dd HH:mm:ss.
 */
public class CommentEntity implements Serializable {

    /**
     * Every field is a String or an int, which keeps the class Serializable as declared; a new
     * field must also be serializable or marked transient.
     */
    private String id;
    private String accountId;
    private String nick;
    private String image;
    private int sex;
    /**
     * Unlike RunUserInfo, where age is a long, age here stays the raw date string, so code that
     * handles both types needs a separate age conversion for each.
     */
    private String age;
    private int lv;
    private int vip;
    private String content;
    /**
     * Gson leaves cnick null rather than empty when the key is missing, so code telling a reply
     * from a plain comment should test for both.
     */
    private String cnick;
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCnick() {
        return cnick;
    }

    public void setCnick(String cnick) {
        this.cnick = cnick;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
