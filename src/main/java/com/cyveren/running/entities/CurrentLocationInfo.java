/*
 * Keeps a latitude, longitude and city name together as one snapshot. The constructor sets all
 * three, and each setter can replace one on its own. No range check is made on the coordinates,
 * and the city may be null.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * The last located position and city.
 */
public class CurrentLocationInfo implements Serializable {
    private double curLatitude;
    private double curLongitude;
    private String curCity;

    public CurrentLocationInfo(double curLatitude, double curLongitude, String curCity) {
        this.curLatitude = curLatitude;
        this.curLongitude = curLongitude;
        this.curCity = curCity;
    }

    public double getCurLatitude() {
        return curLatitude;
    }

    public void setCurLatitude(double curLatitude) {
        this.curLatitude = curLatitude;
    }

    public double getCurLongitude() {
        return curLongitude;
    }

    public void setCurLongitude(double curLongitude) {
        this.curLongitude = curLongitude;
    }

    public String getCurCity() {
        return curCity;
    }

    public void setCurCity(String curCity) {
        this.curCity = curCity;
    }
}
