/*
 * Serializable holder of five int best-record values, one each for km3, km5, km10, half and full,
 * with plain getters and setters; any value never set reads as 0.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

public class BestRecordEntity implements Serializable {
    private int km3;
    private int km5;
    private int km10;
    private int half;
    private int full;

    public int getKm3() {
        return km3;
    }

    public void setKm3(int km3) {
        this.km3 = km3;
    }

    public int getKm5() {
        return km5;
    }

    public void setKm5(int km5) {
        this.km5 = km5;
    }

    public int getKm10() {
        return km10;
    }

    public void setKm10(int km10) {
        this.km10 = km10;
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }
}
