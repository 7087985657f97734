/*
 * Serializable holder for one kilometre split of a run: ids, distance, duration, speeds, pace,
 * calories and several String-encoded series. Accessors only read or write their fields without
 * checks. Unset numbers read as 0 and Strings as null.
 */
package com.cyveren.running.runrecord.entity;

import java.io.Serializable;

public class RunRecordPerKmEntity implements Serializable{
    /**
     * Every field is a primitive or a String, so the whole object serializes without extra
     * handling.
     */
    private String id ;
    private String runningId;//runningId
    private int kmNum;//里程数
    private double distance;//米
    private int duration;  //秒
    /**
     * Stored as a float, while pace below is a String; the two are stored and read independently.
     */
    private float avgpace;//平均配速
    private String route;//轨迹
    private double avgspeed; //平均速度
    private String pace;//配速 秒
    /**
     * Held apart from avgspeed; neither value is computed from the other here.
     */
    private double bestspeed;//最佳速度
    private double kcal;  //千卡
    private String pointTime;//打点时间
    private String step;//步频

    /**
     * steps, climb, altitude and duandian are kept as raw Strings; no parsing happens in this
     * class.
     */
    private String steps;
    private String climb;
    private String altitude;
    private String duandian;

    /**
     * A plain boolean field, reached through isIsNewRecord and setIsNewRecord rather than
     * isNewRecord.
     */
    private boolean isNewRecord;

    /**
     * Returns false until setIsNewRecord(true) is called.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getDuandian() {
        return duandian;
    }

    public void setDuandian(String duandian) {
        this.duandian = duandian;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getClimb() {
        return climb;
    }

    public void setClimb(String climb) {
        this.climb = climb;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getBestspeed() {
        return bestspeed;
    }

    public void setBestspeed(double bestspeed) {
        this.bestspeed = bestspeed;
    }

    public int getKmNum() {
        return kmNum;
    }

    public void setKmNum(int kmNum) {
        this.kmNum = kmNum;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getPointTime() {
        return pointTime;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    /**
     * Returns the stored double as is; no speed is computed from distance and duration here.
     */
    public double  getAvgspeed() {
        return avgspeed;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public String getPace() {
        return pace;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public float getAvgpace() {
        return avgpace;
    }

    public void setAvgpace(float avgpace) {
        this.avgpace = avgpace;
    }

    /**
     * Holds whatever the caller set; the class does not derive distance or duration from route or
     * pointTime.
     */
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

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
