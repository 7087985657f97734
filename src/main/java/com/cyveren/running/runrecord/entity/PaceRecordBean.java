/*
 * Holds one row of pace data, built either with numeric per-kilometre values or with just a text
 * label.
 */
package com.cyveren.running.runrecord.entity;

public class PaceRecordBean {

    /**
     * Sets every field except label, which stays null.
     */
    public PaceRecordBean(int type, int kmNumber, int pace, int diff, int totalDuration) {
        this.type = type;
        this.kmNumber = kmNumber;
        this.pace = pace;
        this.diff = diff;
        this.totalDuration = totalDuration;
    }

    /**
     * Sets only type and label; kmNumber, pace, diff and totalDuration stay 0 until their setters
     * are called.
     */
    public PaceRecordBean(int type, String label) {
        this.type = type;
        this.label = label;
    }

    /**
     * Set by both constructors; every other field is filled by only one of them.
     */
    private int type;
    private int kmNumber;
    private int pace;
    private int diff;
    private int totalDuration;
    private String label;

    public int getDiff() {
        return diff;
    }

    public int getKmNumber() {
        return kmNumber;
    }

    public String getLabel() {
        return label;
    }

    public int getPace() {
        return pace;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getType() {
        return type;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public void setKmNumber(int kmNumber) {
        this.kmNumber = kmNumber;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setType(int type) {
        this.type = type;
    }
}
