/*
 * Result of an upload: a runningId, a status string and the list of BadgeBean items under
 * achieved, each with a getter and setter.
 */
package com.cyveren.running.bean;

import java.util.List;

public class UploadBean {
    String runningId;
    String status;
    /**
     * Null until setAchieved is called.
     */
    List<BadgeBean> achieved;

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<BadgeBean> getAchieved() {
        return achieved;
    }

    public void setAchieved(List<BadgeBean> achieved) {
        this.achieved = achieved;
    }
}
