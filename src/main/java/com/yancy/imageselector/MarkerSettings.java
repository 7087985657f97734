package com.yancy.imageselector;

import com.cyveren.running.common.entity.UserInfoEntity;

/**
 * The run data the watermark camera prints on a photo (part of the vendored ImageSelector fork).
 * The run and record screens fill the one instance before they open the camera; the camera
 * reads it back when it builds its watermarks.
 */
public class MarkerSettings {
    private static final MarkerSettings INSTANCE = new MarkerSettings();

    private double distance;
    private long duration;
    private int averageTime;
    private String placeName;
    private String location;
    private long date;
    private String weather;
    private String temperature;
    private String routeUrl;
    private UserInfoEntity user;

    private MarkerSettings() {
    }

    public static MarkerSettings getInstance() {
        return INSTANCE;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The average pace. */
    public int getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(int averageTime) {
        this.averageTime = averageTime;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getLocation() {
        return location;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /** Address of the route picture, or null when there is none. */
    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }
}
