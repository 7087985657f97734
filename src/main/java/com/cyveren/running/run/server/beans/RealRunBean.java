/*
 * Holds one position sample: a run id, longitude, latitude and altitude, a time in milliseconds, a
 * kilometre count, pace, altitude change and step count. RealRunBeanDao stores it in REAL_RUN_BEAN
 * and rebuilds it through the nine-argument constructor or the setters. As a Parcelable it writes
 * nine values in a fixed order. The Parcel constructor and readFromParcel must read them back in
 * exactly that order, because a Parcel stores values without names.
 */
package com.cyveren.running.run.server.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RealRunBean implements Parcelable {
    private String runId;
    private double longitude;
    private double latitude;
    private double altitude;
    /**
     * As an int of milliseconds this holds at most 2,147,483,647 ms, about 24.8 days.
     */
    private int pointTime;// 单位 ：毫秒
    private int kmNum;
    private float pace;//配速
    private double gap;//海拔变化
    private int step;//一次跳动的步数

    /**
     * Reads in the same order that writeToParcel writes. If the two orders differ, every later
     * value shifts, for example a readInt done where a double was written.
     */
    protected RealRunBean(Parcel in) {
        runId = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        altitude = in.readDouble();
        pointTime = in.readInt();
        kmNum = in.readInt();
        pace = in.readFloat();
        gap = in.readDouble();
        step = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances. Because the Parcel
     * constructor is protected, code outside this package goes through CREATOR.
     */
    public static final Creator<RealRunBean> CREATOR = new Creator<RealRunBean>() {
        @Override
        public RealRunBean createFromParcel(Parcel in) {
            return new RealRunBean(in);
        }

        @Override
        public RealRunBean[] newArray(int size) {
            return new RealRunBean[size];
        }
    };

    /**
     * Leaves runId null and every number zero. RealRunBeanDao then binds nothing for runId, so the
     * stored RUN_ID is NULL.
     */
    public RealRunBean() {
    }

    public RealRunBean(String runId, double longitude, double latitude, double altitude, int pointTime, int kmNum, float pace, double gap, int step) {
        this.runId = runId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.pointTime = pointTime;
        this.kmNum = kmNum;
        this.pace = pace;
        this.gap = gap;
        this.step = step;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getGap() {
        return gap;
    }

    public int getKmNum() {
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

    public int getPointTime() {
        return pointTime;
    }

    public String getRunId() {
        return runId;
    }

    public int getStep() {
        return step;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setGap(double gap) {
        this.gap = gap;
    }

    public void setKmNum(int kmNum) {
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

    public void setPointTime(int pointTime) {
        this.pointTime = pointTime;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "{" +
                "runId:" + runId +
                ",longitude:" + longitude +
                ",latitude:" + latitude +
                ",pointTime:" + pointTime +
                ",kmNum:" + kmNum +
                ",pace:" + pace +
                ",gap:" + gap +
                ",step:" + step +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(runId);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(altitude);
        dest.writeInt(pointTime);
        dest.writeInt(kmNum);
        dest.writeFloat(pace);
        dest.writeDouble(gap);
        dest.writeInt(step);
    }

    /**
     * Overwrites an existing instance in place, reading the same sequence as the Parcel
     * constructor, so both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        runId = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        altitude = in.readDouble();
        pointTime = in.readInt();
        kmNum = in.readInt();
        pace = in.readFloat();
        gap = in.readDouble();
        step = in.readInt();
    }
}
