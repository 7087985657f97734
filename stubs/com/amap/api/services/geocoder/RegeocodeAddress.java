// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeAddress: the address a reverse geocode answers with.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";

    public RegeocodeAddress() {
    }

    public RegeocodeAddress(String formatAddress, String province, String city, String district) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
