/*
 * Carries the route side of one run record as six String fields: an id, plus the step, kilometre,
 * geographic, heart-rate and break points. Each kind of point is kept in a single String whose
 * format is left to callers. The class is serializable and is the runningroute part of
 * UploadRunData.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * 跑步数据记录类
 */

public class RunningRouteEntity implements Serializable {

    private String id;
    private String stepsPoint;
    private String kmPoint;
    private String geoPoint;
    private String heartRate;
    private String breakPoint;

    public String getBreakPoint() {
        return breakPoint;
    }

    public void setBreakPoint(String breakPoint) {
        this.breakPoint = breakPoint;
    }

    public String getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(String geoPoint) {
        this.geoPoint = geoPoint;
    }

    public String getStepsPoint() {
        return stepsPoint;
    }

    public void setStepsPoint(String stepsPoint) {
        this.stepsPoint = stepsPoint;
    }

    public String getKmPoint() {
        return kmPoint;
    }

    public void setKmPoint(String kmPoint) {
        this.kmPoint = kmPoint;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Prints all six fields in declaration order, each in single quotes; a null field shows up as
     * the text null, for example id='null'.
     */
    @Override
    public String toString() {
        return "RunningRouteEntity{" +
                "id='" + id + '\'' +
                ", stepsPoint='" + stepsPoint + '\'' +
                ", kmPoint='" + kmPoint + '\'' +
                ", geoPoint='" + geoPoint + '\'' +
                ", heartRate='" + heartRate + '\'' +
                ", breakPoint='" + breakPoint + '\'' +
                '}';
    }
}
