/*
 * Serializable holder of a long date and an int step count for one day.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The steps of one day.
 */
public class StepCount implements Serializable {
    private long date;
    /**
     * Defaults to 0 until set.
     */
    private int step;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
