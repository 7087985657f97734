/*
 * Plain mutable holder for calories, run length and run time. Every field starts at zero, so an
 * entity that was never filled in reads as zero from each getter.
 */
package com.cyveren.running.run.entity;

public class LastKmEntity {
    private float calories = 0.0f;
    private int runLength = 0;
    private int runTime = 0;

    public int getRunTime() {
        return this.runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public float getCalories() {
        return this.calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getRunLength() {
        return this.runLength;
    }

    public void setRunLength(int runLength) {
        this.runLength = runLength;
    }
}
