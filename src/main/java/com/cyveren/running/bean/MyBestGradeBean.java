/*
 * Serializable record of best results for one account, keyed by id and accountId. It keeps seven
 * double values: km3, km5, km10, half, full, farthest and longest, each read and written through
 * plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

public class MyBestGradeBean implements Serializable {

    /**
     * Both id strings stay null until their setters run.
     */
    private String id;
    private String accountId;
    /**
     * Doubles default to 0.0, so an unset result cannot be told apart from a stored zero.
     */
    private double km3;
    private double km5;
    private double km10;
    private double half;
    private double full;
    /**
     * farthest and longest are separate fields beside the distance results and are set
     * independently of them.
     */
    private double farthest;
    private double longest;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public double getKm3() {
        return km3;
    }

    public void setKm3(double km3) {
        this.km3 = km3;
    }

    public double getKm5() {
        return km5;
    }

    public void setKm5(double km5) {
        this.km5 = km5;
    }

    public double getKm10() {
        return km10;
    }

    public void setKm10(double km10) {
        this.km10 = km10;
    }

    public double getHalf() {
        return half;
    }

    public void setHalf(double half) {
        this.half = half;
    }

    public double getFull() {
        return full;
    }

    public void setFull(double full) {
        this.full = full;
    }

    public double getFarthest() {
        return farthest;
    }

    public void setFarthest(double farthest) {
        this.farthest = farthest;
    }

    public double getLongest() {
        return longest;
    }

    public void setLongest(double longest) {
        this.longest = longest;
    }
}
