/*
 * Holds the race summary as a list of RunCategory records plus seven int counters, each with a
 * getter and setter. Being Serializable, it can be passed whole between components.
 */
package com.cyveren.running.base;

import com.cyveren.running.bean.RunCategory;
import java.io.Serializable;
import java.util.List;

/**
 * The user's race summary: best times per distance and race counts.
 */
public class MyRaceBean implements Serializable {
    /**
     * Null, not empty, when the answer has no such key, so callers iterating it must check for
     * null first.
     */
    private List<RunCategory> bestrecords;
    /**
     * full, half and km10 are primitive ints, so a missing value reads as 0.
     */
    private int full;
    private int half;
    private int km10;
    /**
     * Each Nums field pairs with a FinishNums field (line match, qualifying). Nothing here ties
     * the two, so a finish count is never checked against its total and may exceed it if the
     * server sends that.
     */
    private int lineMatchNums;
    private int lineMatchFinishNums;
    private int qualifyingNums;
    private int qualifyingFinishNums;

    public List<RunCategory> getBestrecords() {
        return bestrecords;
    }

    public void setBestrecords(List<RunCategory> bestrecords) {
        this.bestrecords = bestrecords;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getKm10() {
        return km10;
    }

    public void setKm10(int km10) {
        this.km10 = km10;
    }

    public int getLineMatchNums() {
        return lineMatchNums;
    }

    public void setLineMatchNums(int lineMatchNums) {
        this.lineMatchNums = lineMatchNums;
    }

    public int getLineMatchFinishNums() {
        return lineMatchFinishNums;
    }

    public void setLineMatchFinishNums(int lineMatchFinishNums) {
        this.lineMatchFinishNums = lineMatchFinishNums;
    }

    public int getQualifyingNums() {
        return qualifyingNums;
    }

    public void setQualifyingNums(int qualifyingNums) {
        this.qualifyingNums = qualifyingNums;
    }

    public int getQualifyingFinishNums() {
        return qualifyingFinishNums;
    }

    public void setQualifyingFinishNums(int qualifyingFinishNums) {
        this.qualifyingFinishNums = qualifyingFinishNums;
    }
}
