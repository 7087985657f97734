// Stand-in for AMap's com.amap.api.maps.offlinemap.OfflineMapProvince: a province and the cities of its packages.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {
    private String provinceName = "";
    private ArrayList<OfflineMapCity> cityList = new ArrayList<>();

    public OfflineMapProvince() {
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<OfflineMapCity> cityList) {
        this.cityList = cityList == null ? new ArrayList<OfflineMapCity>() : cityList;
    }
}
