package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * The body of a group apply notification (a GroupMessage's JSON content). uid is the
 * sender's user id, set from the message after parsing.
 */
public class ApplyMessageEntity implements Serializable {

    private String uid;
    private String groupId;
    private String groupName;
    private String content;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
