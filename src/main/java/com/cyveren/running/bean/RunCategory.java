/*
 * Serializable record of one run: its runningId, a category string, an int runType and a long
 * creatTime.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

public class RunCategory implements Serializable {
    private String runningId;
    private String category;
    private int runType;
    /**
     * A long, so it can hold values past the int range such as millisecond timestamps; the unit is
     * not set by this class.
     */
    private long creatTime;

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getRunType() {
        return runType;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }
}
