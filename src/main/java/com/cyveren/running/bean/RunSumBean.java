/*
 * Serializable holder of a user's running totals: distance, duration, kcal, a week value and a
 * count, with plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The user's running totals.
 */
public class RunSumBean implements Serializable {
    /**
     * The totals are set one by one; none is derived from another here.
     */
    private double distance;
    private int duration;
    private double kcal;
    /**
     * An int whose meaning is not fixed by this class; it defaults to 0.
     */
    private int week;
    private int nums;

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

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
