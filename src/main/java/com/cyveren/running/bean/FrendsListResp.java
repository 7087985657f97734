/*
 * Serializable holder of one page of Friend records and a total count, set and read through plain
 * accessors with no checks.
 */
package com.cyveren.running.bean;

import com.cyveren.running.entities.Friend;
import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's follows, fans or friends.
 */
public class FrendsListResp implements Serializable {
    /**
     * Null until setRecords is called; getRecords returns this same list.
     */
    private List<Friend> records;
    private int total;

    public List<Friend> getRecords() {
        return records;
    }

    public void setRecords(List<Friend> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
