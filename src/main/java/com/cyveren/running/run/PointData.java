/*
 * A plain bean for one track point, with a getter and a setter for every stored field. getLang
 * builds a new AMap LatLng from the stored coordinates on each call, so changing the returned
 * LatLng never changes the point.
 */
package com.cyveren.running.run;

import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;
import java.io.Serializable;

/**
 * A point of the run's track: where, when, how far and how fast so far, and whether the run was paused there.
 */
public class PointData implements Serializable {
    private double latitude;
    private double longitude;
    private double altitude;
    private double distance;
    private int duration;
    private int pace;
    private long pointTime;
    private boolean pause;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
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

    public long getPointTime() {
        return pointTime;
    }

    public void setPointTime(long pointTime) {
        this.pointTime = pointTime;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /** The point as a map position. */
    @JSONField(serialize = false)
    public LatLng getLang() {
        // Without serialize = false on this getter, fastjson would take getLang as a property
        // named lang and write the position a second time beside latitude and longitude.
        return new LatLng(latitude, longitude);
    }
}
