/*
 * Holds one race's id, title, distance, start and end times and status, each with a getter and
 * setter and none of them checked. The times are longs and the status is a string kept as
 * received. This class states no unit for the times or the distance and never compares startTime
 * with endTime, so readers should not assume the end comes after the start.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A rank race: its id, title, distance and times.
 */
public class RankRaceDetail implements Serializable {
    private int id;
    private String title;
    private double distance;
    private long startTime;
    private long endTime;
    private String matchStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }
}
