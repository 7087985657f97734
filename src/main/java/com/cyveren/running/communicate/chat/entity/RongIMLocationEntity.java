/*
 * Serializable value object for a place; only the checked flag can change after construction.
 */
package com.cyveren.running.communicate.chat.entity;

import java.io.Serializable;

/**
 * One place in the location pickers: name, coordinates, address line and city, and whether it is the checked row.
 */
public class RongIMLocationEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private boolean checked;
    private double latitude;
    private double longtitude;
    private String address;
    private String city;

    /**
     * Leaves every field at its default: null strings, 0 coordinates, unchecked.
     */
    public RongIMLocationEntity() {
    }

    /**
     * Leaves city null; the six-argument constructor adds it.
     */
    public RongIMLocationEntity(String name, boolean checked, double latitude, double longtitude, String address) {
        this.name = name;
        this.checked = checked;
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public RongIMLocationEntity(String name, boolean checked, double latitude, double longtitude, String address, String city) {
        this(name, checked, latitude, longtitude, address);
        this.city = city;
    }

}
