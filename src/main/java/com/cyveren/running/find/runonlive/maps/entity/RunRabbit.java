package com.cyveren.running.find.runonlive.maps.entity;

import java.io.Serializable;

/**
 * A pace-setting "rabbit" shown on the live race map, sent in the live location messages
 * (parsed with Gson). name is also the key its marker is kept under.
 */
public class RunRabbit implements Serializable {

    private String name;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
}
