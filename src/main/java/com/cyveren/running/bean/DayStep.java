/*
 * Pairs a day with its step count, both as ints.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The steps of one day of the week.
 */
public class DayStep implements Serializable {
    private int day;
    private int step;

    /**
     * This is the only constructor, so both values must be given when creating one; there is no
     * no-argument form.
     */
    public DayStep(int day, int step) {
        this.day = day;
        this.step = step;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
