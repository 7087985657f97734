// Stand-in for AMap's com.amap.api.maps.offlinemap.OfflineMapCity: one city's offline map package and its state.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private String city = "";
    private String code = "";
    private long size;
    private int state = OfflineMapManager.STATE_CHECKUPDATES;
    private int completeCode;

    public OfflineMapCity() {
    }

    public OfflineMapCity(String city, String code, long size) {
        this.city = city;
        this.code = code;
        this.size = size;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** 0 loading, 1 unzip, 2 waiting, 3 paused, 4 done, 5 stopped, 6 not downloaded / check updates, 7 new version. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Percent done. */
    public int getcompleteCode() {
        return completeCode;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }
}
