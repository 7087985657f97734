/*
 * Gathers the fields of one run record into a request object: account and running identifiers, a
 * route string, altitude, position, climb, distance, duration, energy, a kilometre count, pace and
 * speed values, a step string, a time string and a duandian string. It is a plain bean with only
 * the default constructor, no validation and no Serializable marker, so the code that builds it
 * must set every field it needs. Unlike RecordListItem, time and step are held as strings here and
 * speeds as float.
 */
package com.cyveren.running.runrecord.entity;

public class RunRecordUploadRequest {
    private String accountId;
    private String route;
    private double altitude;
    /**
     * Pace appears twice, as avgpace and pace; both are float and independent, so setting one does
     * not change the other.
     */
    private float avgpace;
    private float avgspeed;
    private float bestspeed;
    private double climb;
    private float distance;
    private String duandian;
    private int duration;
    private float kcal;
    /**
     * kmNum is a float, so fractional kilometre counts such as 5.3 fit without rounding.
     */
    private float kmNum;
    /**
     * Latitude, longitude, altitude and climb keep double precision, while the run metrics beside
     * them are float with roughly seven significant digits.
     */
    private double latitude;
    private double longitude;
    private float pace;
    private String runningId;
    /**
     * step and time are strings, so any number or timestamp must be formatted by the caller before
     * it is set, and nothing is parsed on read.
     */
    private String step;
    private String time;

    public String getAccountId() {
        return accountId;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAvgpace() {
        return avgpace;
    }

    public float getAvgspeed() {
        return avgspeed;
    }

    public float getBestspeed() {
        return bestspeed;
    }

    public double getClimb() {
        return climb;
    }

    public float getDistance() {
        return distance;
    }

    public String getDuandian() {
        return duandian;
    }

    public int getDuration() {
        return duration;
    }

    public float getKcal() {
        return kcal;
    }

    public float getKmNum() {
        return kmNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getPace() {
        return pace;
    }

    public String getRoute() {
        return route;
    }

    public String getRunningId() {
        return runningId;
    }

    public String getStep() {
        return step;
    }

    public String getTime() {
        return time;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAvgpace(float avgpace) {
        this.avgpace = avgpace;
    }

    public void setAvgspeed(float avgspeed) {
        this.avgspeed = avgspeed;
    }

    public void setBestspeed(float bestspeed) {
        this.bestspeed = bestspeed;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuandian(String duandian) {
        this.duandian = duandian;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    public void setKmNum(float kmNum) {
        this.kmNum = kmNum;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
