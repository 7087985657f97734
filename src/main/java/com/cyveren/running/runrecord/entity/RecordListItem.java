/*
 * A serializable row for a list of run records, holding one run's addresses, long values for 3 km,
 * 5 km, 10 km, half and full, plus climb, speeds, distance, duration, steps, energy, position,
 * city, identifiers, times, run type, finish and status, weather and pace. All state is private
 * fields read and written through getters and setters, with no validation or derived values. The
 * new-record flag has two getters and two setters that reach the same field. The fields from
 * longitude onward are declared after the accessors, which Java allows because field order in a
 * class body does not affect their visibility.
 */
package com.cyveren.running.runrecord.entity;

import java.io.Serializable;

public class RecordListItem implements Serializable {
    /**
     * Pins the serialization version, so previously serialized instances stay readable after
     * compatible changes; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7475713747220884289L;
    private boolean isNewRecord;//是否有新纪录
    private String beginaddress;//起始位置
    private String endaddress;//结束位置
    /**
     * The five split values from here through km5 are kept as long, unlike the int duration; the
     * code fixes no unit and stores each one exactly as given.
     */
    private long full;//full数值
    private long half;//half数值
    private long km10;//10公里数值
    private long km3;//3公里数值
    private long km5;//5公里数值
    private float climb;//爬升
    private double avgspeed;//平均速度
    private double distance;//距离
    private int duration;//跑步时长
    private float bestspeed;//最好速度
    /**
     * This int step is separate from the String steps field further down, so setStep and setSteps
     * write different fields.
     */
    private int step;//步数
    private String accountId;
    private double kcal;//热量

    public String getAccountId() {
        return accountId;
    }

    public double getAvgspeed() {
        return avgspeed;
    }

    public String getBeginaddress() {
        return beginaddress;
    }

    public float getBestspeed() {
        return bestspeed;
    }

    public String getCity() {
        return city;
    }

    public float getClimb() {
        return climb;
    }

    /**
     * dateTime and time are two distinct long fields with no link in code, so setting one leaves
     * the other at its default of 0.
     */
    public long getDateTime() {
        return dateTime;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndaddress() {
        return endaddress;
    }

    public int getFinish() {
        return finish;
    }

    public long getFull() {
        return full;
    }

    public long getHalf() {
        return half;
    }

    public String getId() {
        return id;
    }

    public double getKcal() {
        return kcal;
    }

    public long getKm10() {
        return km10;
    }

    public long getKm3() {
        return km3;
    }

    public long getKm5() {
        return km5;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPace() {
        return pace;
    }

    public int getRunType() {
        return runType;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public String getSteps() {
        return steps;
    }

    public String getTemperature() {
        return temperature;
    }

    public long getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public String getWeather() {
        return weather;
    }

    /**
     * Reads the same field as isNewRecord(), so both return the flag set by either setIsNewRecord
     * or setNewRecord.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public void setBeginaddress(String beginaddress) {
        this.beginaddress = beginaddress;
    }

    public void setBestspeed(float bestspeed) {
        this.bestspeed = bestspeed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClimb(float climb) {
        this.climb = climb;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndaddress(String endaddress) {
        this.endaddress = endaddress;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public void setFull(long full) {
        this.full = full;
    }

    public void setHalf(long half) {
        this.half = half;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public void setKm10(long km10) {
        this.km10 = km10;
    }

    public void setKm3(long km3) {
        this.km3 = km3;
    }

    public void setKm5(long km5) {
        this.km5 = km5;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Writes the same flag as setIsNewRecord, so whichever of the two is called last decides the
     * value.
     */
    public void setNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Unset primitive fields below default to 0 and unset String fields to null, so a record built
     * without its location reads as latitude 0, longitude 0.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private String city;//城市
    private String id;
    private long time;
    private String steps;
    private long dateTime;
    private int runType;
    private int finish;
    private int status;//状态
    private String temperature;
    private String weather;
    private int pace;
    private String version;
}
