// Stand-in for AMap's com.amap.api.location.AMapLocation: an android.location.Location plus the address parts,
// location type, GPS quality and error code the AMap location SDK reports.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    /** Accuracy (metres) up to which a GPS fix counts as good. */
    private static final float GOOD_GPS_ACCURACY_M = 50f;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;
    private int satellites;
    private String country = "";
    private String province = "";
    private String city = "";
    /**
     * getCityCode always answers "" here, since nothing ever sets this field. The real SDK fills
     * it with the city's code when an address is requested.
     */
    private String cityCode = "";
    private String district = "";
    private String address = "";
    private String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A fix taken from an Android location: GPS fixes are type GPS, the rest count as network (Wi-Fi) fixes. */
    public AMapLocation(Location location) {
        super(location);
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        locationType = gps ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
        if (gps) {
            gpsAccuracyStatus = location.hasAccuracy() && location.getAccuracy() <= GOOD_GPS_ACCURACY_M
                    ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
        }
        if (location.getExtras() != null) {
            satellites = location.getExtras().getInt("satellites", 0);
        }
    }

    /** An error report: no position, the code and its description. */
    static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.errorCode = code;
        location.errorInfo = info;
        location.locationDetail = info;
        return location;
    }

    void setAddressParts(String country, String province, String city, String district, String address,
                         String aoiName) {
        this.country = nonNull(country);
        this.province = nonNull(province);
        this.city = nonNull(city);
        this.district = nonNull(district);
        this.address = nonNull(address);
        this.aoiName = nonNull(aoiName);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public int getSatellites() {
        return satellites;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    @Override
    public String toString() {
        return "AMapLocation{lat=" + getLatitude() + ", lng=" + getLongitude() + ", accuracy=" + getAccuracy()
                + ", type=" + locationType + ", errorCode=" + errorCode + ", errorInfo=" + errorInfo
                + ", city=" + city + ", address=" + address + "}";
    }
}
