/*
 * Holds one page of posts and the overall count, with getters and setters.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of dynamics.
 */
public class DynamicListResp implements Serializable {
    /**
     * Null, not empty, when the answer has no records.
     */
    private List<DynamicBean> records;
    private int total;

    public List<DynamicBean> getRecords() {
        return records;
    }

    public void setRecords(List<DynamicBean> records) {
        this.records = records;
    }

    /**
     * total comes with the page, so it may differ from records.size(); comparing it with the rows
     * loaded so far can tell whether more pages remain.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
