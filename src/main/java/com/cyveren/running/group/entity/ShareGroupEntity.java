/*
 * Carries the pieces of a group invitation share as plain Serializable fields, each with a getter
 * and setter: the group it names, the text shown, the picture and the page link.
 */
package com.cyveren.running.group.entity;

import java.io.Serializable;

/**
 * What is shared to invite someone into a group: the page at webUrl with title, content and
 * the group's picture.
 */
public class ShareGroupEntity implements Serializable {

    /**
     * Id and name of the group being shared; the share text itself lives in title and content.
     */
    private String groupId;
    private String groupName;
    private String title;
    private String content;
    /**
     * Address of the group's picture used as the share's image, kept apart from webUrl, the page
     * opened from the share.
     */
    private String imageUrl;
    private String webUrl;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
