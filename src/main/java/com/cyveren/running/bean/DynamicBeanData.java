/*
 * Holds the item a post points to: id, title and images, a type code and run figures, plus a state
 * and an enroll flag. Most fields have getters and setters. The class is Serializable, so it can
 * travel with its DynamicBean.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The run, race or page a dynamic carries.
 */
public class DynamicBeanData implements Serializable {
    private String id;
    private String title;
    private String image;
    /**
     * This coverPhoto is separate from the one on DynamicBean, so the two can differ.
     */
    private String coverPhoto;
    private int type;
    /**
     * distance is a double and duration and pace are ints, with no units fixed here; each reads 0
     * when absent.
     */
    private double distance;
    private int duration;
    private int pace;
    private int state;
    private boolean enroll;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    /**
     * state has no setter; only deserialization fills it, and it reads 0 when absent.
     */
    public int getState() {
        return state;
    }

    /**
     * enroll has no setter either; it reads false when absent.
     */
    public boolean isEnroll() {
        return enroll;
    }
}
