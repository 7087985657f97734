/*
 * Carries a summed run total: a float distance, an int duration, a double energy value, a months
 * label, a long time and a new-record flag, each set and read through accessors without checks.
 */
package com.cyveren.running.runrecord.entity;

public class RunRecordSumEntity {
    private float distance;
    private int duration;
    private double kcal;
    private String months;
    private long time;
    private boolean isNewRecord;

    public float getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public double getKcal() {
        return kcal;
    }

    public String getMonths() {
        return months;
    }

    public long getTime() {
        return time;
    }

    /**
     * Only the isIsNewRecord getter exists here, unlike RecordListItem, which also offers
     * isNewRecord(), so callers of this class must use this name.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
