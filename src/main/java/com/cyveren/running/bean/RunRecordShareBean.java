/*
 * Serializable holder of one run's figures for sharing: rank id, distance, duration, end time,
 * kcal, pace, map picture and run type, each with a plain getter and setter.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The run a share card or dynamic shows.
 */
public class RunRecordShareBean implements Serializable {
    private String rankId;
    private double distance;
    /**
     * duration and pace are ints stored as given; pace is not worked out here from distance and
     * duration.
     */
    private int duration;
    /**
     * The end time is a long; no start time is kept in this class.
     */
    private long endTime;
    private double kcal;
    private int pace;
    private String mapPicture;
    /**
     * An int code with no values defined here.
     */
    private int runType;

    public String getRankId() {
        return rankId;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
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

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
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
