/*
 * Holds a chosen place as a title, address, city name, latitude and longitude, either filled
 * through setters or built from a PoiItem by transInfo.
 */
package com.cyveren.running.bean;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

/**
 * A place picked for a dynamic: title, address, city and coordinates.
 */
public class LocationInfo implements Serializable {
    private String title;
    private String address;
    private String cityName;
    private double latitude;
    /**
     * Spelled longtitude in the field and its accessors; transInfo fills it from the point's
     * getLongitude.
     */
    private double longtitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    /** A searched place as a pickable location: its name, address, city and position. */
    public static LocationInfo transInfo(PoiItem poiItem) {
        // poiItem must be non-null, since its getters are called with no check; each call builds a
        // new object.
        LocationInfo info = new LocationInfo();
        info.setTitle(poiItem.getTitle());
        // The address comes from the item's snippet, not from a separate address field.
        info.setAddress(poiItem.getSnippet());
        info.setCityName(poiItem.getCityName());
        // Without a point the coordinates keep their default 0.0, so 0,0 can mean no position
        // rather than a real place.
        if (poiItem.getLatLonPoint() != null) {
            info.setLatitude(poiItem.getLatLonPoint().getLatitude());
            info.setLongtitude(poiItem.getLatLonPoint().getLongitude());
        }
        return info;
    }
}
