/*
 * Serializable holder of two ints, an id and an integral, read and written through plain
 * accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The answer to joining a rank race.
 */
public class JoinRankRaceBean implements Serializable {
    /**
     * Both fields default to 0 until set.
     */
    private int id;
    private int integral;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
