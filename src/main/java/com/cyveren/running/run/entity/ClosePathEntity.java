/*
 * Plain holder pairing a live id string with an int count; the count defaults to 0 and the id to
 * null until set.
 */
package com.cyveren.running.run.entity;

public class ClosePathEntity {

    private String liveId;
    private int count;

    public int getCount() {
        return count;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

}
