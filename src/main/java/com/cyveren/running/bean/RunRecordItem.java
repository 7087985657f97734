/*
 * Serializable holder of one run's id, distance, duration, map picture string and run type, with
 * plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A run as a profile lists it.
 */
public class RunRecordItem implements Serializable {
    private String id;
    /**
     * distance is a double and duration an int; this class fixes no unit for either.
     */
    private double distance;
    private int duration;
    private String mapPicture;
    /**
     * An int code whose values are not defined here; it defaults to 0.
     */
    private int runType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMapPicture() {
        return mapPicture;
    }

    public void setMapPicture(String mapPicture) {
        this.mapPicture = mapPicture;
    }

    public int getRunType() {
        return runType;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }
}
