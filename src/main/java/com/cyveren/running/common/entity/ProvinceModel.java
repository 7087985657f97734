/*
 * A province node of the area tree, starting with no cities; getCityList returns the live list, so
 * callers build the tree by adding to it.
 */
package com.cyveren.running.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A province and its cities.
 */
public class ProvinceModel extends BaseAreaModel {
    private static final long serialVersionUID = 1L;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        super(name);
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
