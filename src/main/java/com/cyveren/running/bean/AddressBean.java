/*
 * Holds one delivery address as strings plus a default flag, with a getter and setter for each
 * field. Being Serializable, it can be passed whole between components, and AddressListBean
 * carries a list of these.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class AddressBean implements Serializable {
    /**
     * id is a string, so it is compared with equals, not ==.
     */
    private String id;
    private String name;
    /**
     * phone and zipCode are strings, which keeps leading zeros and any separators exactly as sent.
     */
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String zipCode;
    /**
     * Read through isDefaultSet. Nothing here keeps a single default across a list, so two
     * addresses may both carry true if the server sends that.
     */
    private boolean defaultSet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isDefaultSet() {
        return defaultSet;
    }

    public void setDefaultSet(boolean defaultSet) {
        this.defaultSet = defaultSet;
    }
}
