/*
 * Holds one rank race result as plain values: the race, the user's place and progress, the points
 * won and whether the race was finished.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * One rank race of the user: place, distance, time, points won.
 */
public class ZhanjiItemBean implements Serializable {
    private int id;
    private String title;
    /**
     * rank is stored as given and is never checked against finish, so an unfinished race can still
     * carry a rank.
     */
    private int rank;
    private double distance;
    private int duration;
    private int integral;
    /**
     * Here finish is a boolean, unlike the int finish code in TeamRunMember.
     */
    private boolean finish;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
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

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
