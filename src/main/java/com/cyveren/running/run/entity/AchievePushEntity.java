/*
 * A serializable holder for one achievement push, carrying a long date, a url, a content text, a
 * day count and an achieved string, each read and written only through plain getters and setters.
 */
package com.cyveren.running.run.entity;

import java.io.Serializable;

/**
 * Because it implements Serializable and declares no serialVersionUID, the runtime computes one
 * from the class shape.
 */
public class AchievePushEntity implements Serializable {
    private long date;
    private String url;
    private String content;
    private int days;
    private String achieved;

    public String getAchieved() {
        return achieved;
    }

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }

    public int getDays() {
        return days;
    }

    public String getUrl() {
        return url;
    }

    public void setAchieved(String achieved) {
        this.achieved = achieved;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
