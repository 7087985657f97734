package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * One group notice in full, as /group/announcement/get returns it, with its author in user.
 * image holds the picture urls joined by commas.
 */
public class NoticeEntity implements Serializable {

    private String id;
    private String groupId;
    private String title;
    private String content;
    private String image;
    private String updateDate;
    private GroupMemberEntity user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public GroupMemberEntity getUser() {
        return user;
    }

    public void setUser(GroupMemberEntity user) {
        this.user = user;
    }
}
