/*
 * Filled through setters alone, with no getters and no checks, so any field left unset stays null
 * when the object is sent.
 */
package com.cyveren.running.myprofile.entity;

import java.io.Serializable;

/**
 * The shipping address form posted to the server.
 */
public class UserAddressRequestModel implements Serializable {
    /**
     * Fixed version id, so serialized copies stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The owning account; this is the one field the response entity does not carry.
     */
    private String accountId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String zipCode;

    public UserAddressRequestModel() {
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }


}
