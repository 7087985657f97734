/*
 * Holds one system message as plain fields with getters and setters. Type and dateTime are kept as
 * strings exactly as received, with no parsing or checks, so sorting or comparing by time needs
 * dateTime parsed first. The delete flag is a separate boolean that starts false, and setting it
 * changes only this object.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A system message.
 */
public class MessageEntity implements Serializable {
    private String id;
    private String title;
    private String content;
    private String url;
    private String type;
    private String dateTime;
    private boolean delete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
