/*
 * Serializable holder of one runner's standing in a rank race: account id, nickname, head image,
 * rank, distance, duration, status, run id, integral and a finish flag, with plain accessors.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A runner's place in a rank race.
 */
public class RankGradeUser implements Serializable {
    private String accountId;
    private String nickName;
    private String headImg;
    /**
     * Stored as given; nothing here checks that ranks in a list are unique or in order.
     */
    private int rank;
    /**
     * distance is a double and duration an int; their units are not fixed by this class.
     */
    private double distance;
    private int duration;
    /**
     * An int code with no values defined here; it is kept apart from the finish flag and not
     * checked against it.
     */
    private int status;
    private String runningId;
    private int integral;
    private boolean finish;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
