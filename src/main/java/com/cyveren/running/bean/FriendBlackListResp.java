/*
 * Serializable holder of one page of FriendBlack rows and a total count, with plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's black list.
 */
public class FriendBlackListResp implements Serializable {
    /**
     * Null until setRecords is called; the getter returns this same list.
     */
    private List<FriendBlack> records;
    private int total;

    public List<FriendBlack> getRecords() {
        return records;
    }

    public void setRecords(List<FriendBlack> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
