/*
 * Eight plain values (position, speed, a step count and three long times) are each held in a
 * private field with a matching getter and setter, and nothing is computed or checked between
 * them. Being Serializable, the packet can go through Java serialization whole, since all of its
 * fields are primitives.
 */
package com.cyveren.running.run;

import java.io.Serializable;

/**
 * The state of the run at one tick, as the run engine posts it.
 */
public class RunPacket implements Serializable {
    /**
     * There is no range check on the coordinates, and 0.0 is both the default and a real position,
     * so an unset packet cannot be told from one at 0,0.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private double speed;
    private int step;
    private long startTime;
    private long endTime;
    private long allTime;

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

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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

    public long getAllTime() {
        return allTime;
    }

    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; a field never set shows as 0 or 0.0.
        return "RunPacket{latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude
                + ", speed=" + speed + ", step=" + step + ", startTime=" + startTime + ", endTime=" + endTime
                + ", allTime=" + allTime + "}";
    }
}
