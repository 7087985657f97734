package com.cyveren.running.pushdynamic.entity;

import java.io.Serializable;

/**
 * A place picked for a dynamic: the full address, the name shown for it, its city and position.
 * Passed between LocationChooseActivity and the publish screens as a Serializable extra.
 */
public class AddressEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    private String addressName;
    private String city;
    private double latitude;
    private double longitude;

    public AddressEntity() {
    }

    public AddressEntity(String address, String addressName, String city, double latitude, double longitude) {
        this.address = address;
        this.addressName = addressName;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
