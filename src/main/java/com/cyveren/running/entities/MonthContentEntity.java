package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A month's heading in the run list: the month ("yyyy-MM") and its distance.
 */
public class MonthContentEntity implements Serializable {
    private String month;
    private double distance;

    public MonthContentEntity(String month, double distance) {
        this.month = month;
        this.distance = distance;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
