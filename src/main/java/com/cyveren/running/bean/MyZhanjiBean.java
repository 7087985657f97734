/*
 * Serializable holder of a page of ZhanjiItemBean rows and a total, plus a run count and a
 * distance.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's rank-race record: races run and their places.
 */
public class MyZhanjiBean implements Serializable {
    private List<ZhanjiItemBean> list;
    private int total;
    /**
     * runNums and distance have getters but no setters here, so they keep 0 unless filled by
     * reflection or deserialization.
     */
    private int runNums;
    private double distance;

    public List<ZhanjiItemBean> getList() {
        return list;
    }

    public void setList(List<ZhanjiItemBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRunNums() {
        return runNums;
    }

    public double getDistance() {
        return distance;
    }
}
