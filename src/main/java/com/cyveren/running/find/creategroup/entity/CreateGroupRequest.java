package com.cyveren.running.find.creategroup.entity;

/**
 * The new group's form, sent field by field to /group/save.
 */
public class CreateGroupRequest {
    private String name;
    /**
     * Avatar address (the uploaded image's URL once the upload is done).
     */
    private String img;
    /**
     * The creating user's id.
     */
    private String onwer;
    /**
     * 0 anyone may join, 1 joining needs the owner's approval.
     */
    private int joinway;
    private String address;
    /**
     * Name of the place the group meets at.
     */
    private String alias;
    private String province;
    private String city;
    private String area;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOnwer() {
        return onwer;
    }

    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    public int getJoinway() {
        return joinway;
    }

    public void setJoinway(int joinway) {
        this.joinway = joinway;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
