/*
 * Holds one reply as a row of a multi-type list adapter: who wrote it, whom it answers, its text,
 * time, likes and where it sits in the list. getItemType returns ITEM_TYPE whatever the fields
 * hold, so the adapter can choose the reply layout for every object of this class.
 */
package com.cyveren.running.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A reply under a first-level comment.
 */
public class SecondLevelBean implements MultiItemEntity, Serializable {
    /** The comment list's row type of a reply. */
    public static final int ITEM_TYPE = 2;

    private String id;
    private String userId;
    private String userName;
    private String headImg;
    private String replyUserName;
    private String content;
    private long createTime;
    /**
     * likeCount is a long; nothing here changes it when isLike changes.
     */
    private long likeCount;
    /**
     * isLike and isReply are ints, not booleans; their values are not defined in this class.
     */
    private int isLike;
    private int isReply;
    /**
     * position, positionCount and childPosition are list indexes set from outside; nothing here
     * updates them when rows are added or removed, so they go stale if rows move and the caller
     * does not set them again.
     */
    private int position;
    private int positionCount;
    private int childPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    @Override
    public int getItemType() {
        // Returns the constant whatever the fields hold, so every reply maps to the same row type.
        return ITEM_TYPE;
    }
}
