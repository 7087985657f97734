/*
 * Holds one run's record as plain mutable fields covering identity and type, timing, distance and
 * pace figures, energy, steps and elevation, start and end places, a map image, the weather at the
 * time, the data source with an outside id, and a status and version. Each field has a getter and
 * setter with no checks and no derived values, so fields set separately can disagree. Unset
 * numbers read 0 and unset strings read null. Because it is Serializable with no serialVersionUID
 * declared, the runtime computes one from the class's shape, so adding or renaming a field makes
 * copies serialized earlier unreadable.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * A run as the server keeps it.
 */
public class RunningEntity implements Serializable {
    private String id;
    private int runType;
    /**
     * A long where the other counters are ints, so values above 2147483647 fit here; it reads 0
     * when never set.
     */
    private long dateTime;
    private double distance;
    private int duration;
    /**
     * pace, avgpace and avgspeed are stored independently: setting one never recomputes the
     * others, and nothing here keeps them consistent.
     */
    private int pace;
    private int avgpace;
    private double avgspeed;
    private double kcal;
    private int step;
    /**
     * altitude and climb are separate doubles; climb is not derived from altitude here.
     */
    private double altitude;
    private double climb;
    private String beginaddress;
    private String endaddress;
    private String mapPicture;
    private String city;
    /**
     * weather, temperature and city are the same three strings WeatherInfo holds, copied field by
     * field if at all, since no constructor takes a WeatherInfo.
     */
    private String weather;
    /**
     * A String unlike the numeric measures, so any text set is kept unchanged, with no parsing or
     * unit.
     */
    private String temperature;
    private String dataFrom;
    /**
     * Independent of dataFrom: nothing here requires one when the other is set.
     */
    private String thirdId;
    /**
     * Reads 0 when never set, so an unset status cannot be told apart from an explicit 0.
     */
    private int status;
    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRunType() {
        return runType;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getAvgpace() {
        return avgpace;
    }

    public void setAvgpace(int avgpace) {
        this.avgpace = avgpace;
    }

    public double getAvgspeed() {
        return avgspeed;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getClimb() {
        return climb;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public String getBeginaddress() {
        return beginaddress;
    }

    public void setBeginaddress(String beginaddress) {
        this.beginaddress = beginaddress;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public String getMapPicture() {
        return mapPicture;
    }

    public void setMapPicture(String mapPicture) {
        this.mapPicture = mapPicture;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
