/*
 * The leaf of the area tree: its zipcode is set once by the constructor, as there is no setter for
 * it.
 */
package com.cyveren.running.common.entity;

/**
 * A district and its postal code.
 */
public class DistrictModel extends BaseAreaModel {
    private static final long serialVersionUID = 1L;
    private String zipcode;

    public DistrictModel(String name, String zipcode) {
        super(name);
        this.zipcode = zipcode;
    }

    public String getZipcode() {
        return zipcode;
    }
}
