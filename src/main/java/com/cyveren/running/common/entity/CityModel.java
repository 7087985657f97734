/*
 * A city node of the area tree, starting with no districts; getDistrictList returns the live list,
 * so callers fill it by adding to it.
 */
package com.cyveren.running.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city and its districts.
 */
public class CityModel extends BaseAreaModel {
    private static final long serialVersionUID = 1L;
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel(String name) {
        super(name);
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
