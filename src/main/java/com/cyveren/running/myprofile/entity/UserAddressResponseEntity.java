/*
 * Has no setters and only a no-argument constructor, so its fields can only be filled by code that
 * writes fields directly. Any field the server omits reads as null.
 */
package com.cyveren.running.myprofile.entity;

import java.io.Serializable;

/**
 * A saved shipping address as /basic/user/getAddress returns it.
 */
public class UserAddressResponseEntity implements Serializable {
    /**
     * Fixed version id for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;
    private String zipCode;

    public UserAddressResponseEntity() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }


}
