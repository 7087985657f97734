/*
 * Holds summary values for a run: speed, space and their averages, kcal, altitude, climb, steps,
 * elapsed times, distance values, a finish flag and a kilometre counter. Field initialisers give a
 * fresh instance an empty runId, zeros, false and kmNum 1, while the full constructor sets every
 * field from its arguments. As a Parcelable it writes all fifteen fields in a fixed order. The
 * Parcel constructor and readFromParcel both read that order back, so any field added to or
 * removed from one of the three must change in all three.
 */
package com.cyveren.running.run.server.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RealRunSumBean implements Parcelable {
    private String runId = "";
    private float speed = 0;
    private float space = 0;
    private float avgSpeed = 0;
    private float avgSpace = 0;
    private float kCal = 0;
    private double altitude = 0;
    private double climb = 0;
    private int step = 0;
    private int costTime = 0;
    private int lastCostTime = 0;//距离上次有速度的时间
    private double runLength = 0;//记录当前位置正常的距离
    private double lastRunLength = 0;//记录上一次位置正常的距离
    private boolean isFinish = false;//是否完成
    /**
     * kmNum starts at 1 while every other number starts at 0. Only the no-arg constructor keeps
     * this default; the full constructor stores whatever is passed, including 0.
     */
    private int kmNum = 1;

    public RealRunSumBean() {
    }

    /**
     * Parameters follow the field declaration order. Many neighbours share a type: five floats in
     * a row, then doubles and ints. So swapping two of them, such as speed and space, still
     * compiles and silently stores each value in the other field.
     */
    public RealRunSumBean(String runId, float speed, float space, float avgSpeed, float avgSpace, float kCal, double altitude, double climb, int step, int costTime, int lastCostTime, double runLength, double lastRunLength, boolean isFinish, int kmNum) {
        this.runId = runId;
        this.speed = speed;
        this.space = space;
        this.avgSpeed = avgSpeed;
        this.avgSpace = avgSpace;
        this.kCal = kCal;
        this.altitude = altitude;
        this.climb = climb;
        this.step = step;
        this.costTime = costTime;
        this.lastCostTime = lastCostTime;
        this.runLength = runLength;
        this.lastRunLength = lastRunLength;
        this.isFinish = isFinish;
        this.kmNum = kmNum;
    }

    /**
     * Unlike RealRunBean's, this Parcel constructor is public. It reads in writeToParcel's order,
     * and reading any field out of place shifts every later value.
     */
    public RealRunSumBean(Parcel in) {
        runId = in.readString();
        speed = in.readFloat();
        space = in.readFloat();
        avgSpeed = in.readFloat();
        avgSpace = in.readFloat();
        kCal = in.readFloat();
        altitude = in.readDouble();
        climb = in.readDouble();
        step = in.readInt();
        costTime = in.readInt();
        lastCostTime = in.readInt();
        runLength = in.readDouble();
        lastRunLength = in.readDouble();
        isFinish = in.readByte() != 0;
        kmNum = in.readInt();
    }

    /**
     * Both methods delegate: createFromParcel calls the Parcel constructor, and newArray returns
     * an array of the requested size whose slots are all null.
     */
    public static final Creator<RealRunSumBean> CREATOR = new Creator<RealRunSumBean>() {
        @Override
        public RealRunSumBean createFromParcel(Parcel in) {
            return new RealRunSumBean(in);
        }

        @Override
        public RealRunSumBean[] newArray(int size) {
            return new RealRunSumBean[size];
        }
    };

    public double getAltitude() {
        return altitude;
    }

    public float getAvgSpace() {
        return avgSpace;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public double getClimb() {
        return climb;
    }

    public int getCostTime() {
        return costTime;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public float getKCal() {
        return kCal;
    }

    public int getKmNum() {
        return kmNum;
    }

    public int getLastCostTime() {
        return lastCostTime;
    }

    public double getLastRunLength() {
        return lastRunLength;
    }

    public String getRunId() {
        return runId;
    }

    public double getRunLength() {
        return runLength;
    }

    public float getSpace() {
        return space;
    }

    public float getSpeed() {
        return speed;
    }

    public int getStep() {
        return step;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAvgSpace(float avgSpace) {
        this.avgSpace = avgSpace;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public void setKCal(float kCal) {
        this.kCal = kCal;
    }

    public void setKmNum(int kmNum) {
        this.kmNum = kmNum;
    }

    public void setLastCostTime(int lastCostTime) {
        this.lastCostTime = lastCostTime;
    }

    public void setLastRunLength(double lastRunLength) {
        this.lastRunLength = lastRunLength;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public void setRunLength(double runLength) {
        this.runLength = runLength;
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Prints every field in declaration order as key:value pairs inside braces. A fresh instance
     * ends with
     * ",step:0,costTime:0,lastCostTime:0,runLength:0.0,lastRunLength:0.0,isFinish:false,kmNum:1}".
     */
    @Override
    public String toString() {
        return "{" +
                "runId:" + runId +
                ",speed:" + speed +
                ",space:" + space +
                ",avgSpeed:" + avgSpeed +
                ",avgSpace:" + avgSpace +
                ",kCal:" + kCal +
                ",altitude:" + altitude +
                ",climb:" + climb +
                ",step:" + step +
                ",costTime:" + costTime +
                ",lastCostTime:" + lastCostTime +
                ",runLength:" + runLength +
                ",lastRunLength:" + lastRunLength +
                ",isFinish:" + isFinish +
                ",kmNum:" + kmNum +
                '}';
    }

    /**
     * Returns 0 because the written values include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(runId);
        dest.writeFloat(speed);
        dest.writeFloat(space);
        dest.writeFloat(avgSpeed);
        dest.writeFloat(avgSpace);
        dest.writeFloat(kCal);
        dest.writeDouble(altitude);
        dest.writeDouble(climb);
        dest.writeInt(step);
        dest.writeInt(costTime);
        dest.writeInt(lastCostTime);
        dest.writeDouble(runLength);
        dest.writeDouble(lastRunLength);
        // The flag is written with writeByte as 1 or 0. The readers compare the byte with 0, so
        // any non-zero byte comes back as true.
        dest.writeByte((byte) (isFinish ? 1 : 0));
        dest.writeInt(kmNum);
    }

    /**
     * Refills this instance in place, repeating the Parcel constructor's read sequence, so
     * writeToParcel, the constructor and this method must change together.
     */
    public void readFromParcel(Parcel in) {
        runId = in.readString();
        speed = in.readFloat();
        space = in.readFloat();
        avgSpeed = in.readFloat();
        avgSpace = in.readFloat();
        kCal = in.readFloat();
        altitude = in.readDouble();
        climb = in.readDouble();
        step = in.readInt();
        costTime = in.readInt();
        lastCostTime = in.readInt();
        runLength = in.readDouble();
        lastRunLength = in.readDouble();
        isFinish = in.readByte() != 0;
        kmNum = in.readInt();
    }
}
