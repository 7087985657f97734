package com.cyveren.running.pushdynamic.entity;

import com.cyveren.running.dynamiclist.entity.DynamicEntity;

import java.io.Serializable;

/**
 * What one share carries: title, sub-title (content), icon and the web page opened from it. When
 * a dynamic is shared, dynamic is set and dynamicEntity holds it, so the share dialog can also
 * forward it inside the app. Passed to the share dialogs as a Serializable argument.
 */
public class ShareItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String content;
    private String imageUrl;
    private String webUrl;
    private boolean dynamic;
    private DynamicEntity dynamicEntity;

    public ShareItemEntity() {
    }

    public ShareItemEntity(String content, String imageUrl, String title, String webUrl) {
        this.content = content;
        this.imageUrl = imageUrl;
        this.title = title;
        this.webUrl = webUrl;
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

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public DynamicEntity getDynamicEntity() {
        return dynamicEntity;
    }

    public void setDynamicEntity(DynamicEntity dynamicEntity) {
        this.dynamicEntity = dynamicEntity;
    }
}
