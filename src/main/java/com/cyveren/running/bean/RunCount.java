/*
 * Serializable holder of two long totals, outdoor and indoor, set and read separately with no sum
 * kept.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * The user's total distances, outdoor and indoor, in metres.
 */
public class RunCount implements Serializable {
    /**
     * Both default to 0 until set.
     */
    private long outdoor;
    private long indoor;

    public long getOutdoor() {
        return outdoor;
    }

    public void setOutdoor(long outdoor) {
        this.outdoor = outdoor;
    }

    public long getIndoor() {
        return indoor;
    }

    public void setIndoor(long indoor) {
        this.indoor = indoor;
    }
}
