/*
 * Represents one first-level comment as a row of the multi-type comment list, reporting row type 1
 * to the adapter. Besides the comment's own fields, it carries position, positionCount and
 * totalCount and the list of its SecondLevelBean replies. copyBean builds a new row with the same
 * field values and shares the reply list. Being Serializable, it can be passed whole between
 * components.
 */
package com.cyveren.running.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level comment in the comment list, with its replies.
 */
public class FirstLevelBean implements MultiItemEntity, Serializable {
    /** The comment list's row type of a first-level comment. */
    public static final int ITEM_TYPE = 1;

    /**
     * id and userId are strings, so they are compared with equals.
     */
    private String id;
    private String userId;
    private String userName;
    private String headImg;
    private String content;
    /**
     * A long with no unit fixed here.
     */
    private long createTime;
    /**
     * likeCount is a long, while isLike is an int flag rather than a boolean; both read 0 when
     * unset.
     */
    private long likeCount;
    private int isLike;
    /**
     * These three counters match those on CommentMoreBean; nothing here checks that position is
     * below positionCount.
     */
    private int position;
    private int positionCount;
    private long totalCount;
    /**
     * Null until set; the adapter code reading it must check.
     */
    private List<SecondLevelBean> secondLevelBeans;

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

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public List<SecondLevelBean> getSecondLevelBeans() {
        return secondLevelBeans;
    }

    public void setSecondLevelBeans(List<SecondLevelBean> secondLevelBeans) {
        this.secondLevelBeans = secondLevelBeans;
    }

    /**
     * Must stay distinct from CommentMoreBean's 3, or the adapter would draw both rows with one
     * layout.
     */
    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    /** A copy of the comment with the same fields; the reply list is the same list. */
    public static FirstLevelBean copyBean(FirstLevelBean bean) {
        // A null bean fails with a NullPointerException on the first field read below.
        FirstLevelBean copy = new FirstLevelBean();
        copy.id = bean.id;
        copy.userId = bean.userId;
        copy.userName = bean.userName;
        copy.headImg = bean.headImg;
        copy.content = bean.content;
        copy.createTime = bean.createTime;
        copy.likeCount = bean.likeCount;
        copy.isLike = bean.isLike;
        copy.position = bean.position;
        copy.positionCount = bean.positionCount;
        copy.totalCount = bean.totalCount;
        // Only the reference is copied, so adding or removing a reply through either bean changes
        // what both show.
        copy.secondLevelBeans = bean.secondLevelBeans;
        return copy;
    }
}
