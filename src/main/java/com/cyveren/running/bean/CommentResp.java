/*
 * Holds one comment from the server, with its author, text, time and praise state. The same type
 * nests through childs, so replies form a tree. It has a getter and setter for each field and is
 * Serializable.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment as the server sends it, with its replies in childs.
 */
public class CommentResp implements Serializable {
    /**
     * id and uid are strings, so they are compared with equals.
     */
    private String id;
    private String uid;
    private String userNick;
    private String userPhoto;
    private String content;
    /**
     * A long with no unit fixed here.
     */
    private long cmTime;
    /**
     * A string here, while DynamicBean keeps praiseNums as an int, so counting up needs parsing
     * first and a null or non-numeric value must be handled.
     */
    private String praiseNums;
    /**
     * praise and reply read false when absent.
     */
    private boolean praise;
    private boolean reply;
    /**
     * Null, not empty, when a comment has no replies key. Each child is itself a CommentResp and
     * may have its own childs, so a full walk must recurse.
     */
    private List<CommentResp> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public long getCmTime() {
        return cmTime;
    }

    public void setCmTime(long cmTime) {
        this.cmTime = cmTime;
    }

    public String getPraiseNums() {
        return praiseNums;
    }

    public void setPraiseNums(String praiseNums) {
        this.praiseNums = praiseNums;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public List<CommentResp> getChilds() {
        return childs;
    }

    public void setChilds(List<CommentResp> childs) {
        this.childs = childs;
    }
}
