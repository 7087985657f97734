/*
 * Holds one post as listed by the server: author, text and photo, place, type codes, counts,
 * flags, the nested item in data and one comment. It has a getter and setter for each field and is
 * Serializable, so it can be passed whole between components.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A dynamic (post) as the server lists it.
 */
public class DynamicBean implements Serializable {
    /**
     * id and acId are strings, so they are compared with equals.
     */
    private String id;
    private String acId;
    private String userNick;
    private String userPhoto;
    private String content;
    private String coverPhoto;
    private String address;
    private String city;
    /**
     * type and showType are int codes not read here; each reads 0 when absent.
     */
    private int type;
    private int showType;
    /**
     * An int here, unlike CommentResp's string praiseNums, so it can be incremented directly when
     * the user praises.
     */
    private int praiseNums;
    private int cmNums;
    /**
     * A long with no unit fixed here.
     */
    private long createDate;
    /**
     * Because the field itself is named isPraise, the JSON key is isPraise under Gson's default
     * mapping. The accessors are isPraise() and setIsPraise.
     */
    private boolean isPraise;
    /**
     * top and myFollow read false when absent.
     */
    private boolean top;
    private boolean myFollow;
    /**
     * Null when the post carries no run, race or page, so renderers must check before reading it.
     */
    private DynamicBeanData data;
    /**
     * A single CommentResp, not a list. It is null when the answer leaves it out.
     */
    private CommentResp comment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getPraiseNums() {
        return praiseNums;
    }

    public void setPraiseNums(int praiseNums) {
        this.praiseNums = praiseNums;
    }

    public int getCmNums() {
        return cmNums;
    }

    public void setCmNums(int cmNums) {
        this.cmNums = cmNums;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isMyFollow() {
        return myFollow;
    }

    public void setMyFollow(boolean myFollow) {
        this.myFollow = myFollow;
    }

    public DynamicBeanData getData() {
        return data;
    }

    public void setData(DynamicBeanData data) {
        this.data = data;
    }

    public CommentResp getComment() {
        return comment;
    }

    public void setComment(CommentResp comment) {
        this.comment = comment;
    }
}
