/*
 * Serializable list entry that is either a month title with its month string and distance, or a
 * head view marker. The boolean constructor leaves month null and distance 0, and the two-argument
 * one leaves isHeadView false.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

public class MonthTitleEntity implements Serializable {

    String month;
    double distance;
    private boolean isHeadView;

    public MonthTitleEntity(String month, double distance) {
        this.month = month;
        this.distance = distance;
    }

    public MonthTitleEntity(boolean isHeadView) {
        this.isHeadView = isHeadView;
    }

    public boolean isHeadView() {
        return isHeadView;
    }

    public void setHeadView(boolean headView) {
        isHeadView = headView;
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
