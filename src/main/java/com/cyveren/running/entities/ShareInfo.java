/*
 * Carries the pieces of one share as independent mutable fields: a share type, a title, text and
 * link, an image given either by a URL or by a path, and the WeChat mini-program user name and
 * path. No field is checked or filled from another, so a sender reads whichever fields its share
 * type needs.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * What a share sends: title, text, link, image and the WeChat mini-program path.
 */
public class ShareInfo implements Serializable {
    /**
     * An int that reads 0 when never set; nothing in this class ties which other fields are
     * required to its value.
     */
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    /**
     * Independent of imageUrl: both may be set, or both null.
     */
    private String imagePath;
    private String wxUserName;
    private String wxPath;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }
}
