/*
 * Serializable holder of one marathon event: ids, names, title, two image strings, start and end
 * dates kept as strings, an int status and two flags, with plain accessors and no logic.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A marathon event as listed.
 */
public class MarathonDetail implements Serializable {
    private String id;
    private String name;
    private String entryName;
    private String title;
    private String image;
    private String smallImage;
    /**
     * Dates are kept as the strings they were set with; nothing here parses or compares them.
     */
    private String startDate;
    private String endDate;
    /**
     * An int code whose values are not defined in this class; it defaults to 0.
     */
    private int status;
    /**
     * Read through isIsEnroll and written through setEnroll, so the getter and setter names do not
     * match each other.
     */
    private boolean isEnroll;
    /**
     * Defaults to false until set, like isEnroll.
     */
    private boolean finish;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIsEnroll() {
        return isEnroll;
    }

    public void setEnroll(boolean isEnroll) {
        this.isEnroll = isEnroll;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
