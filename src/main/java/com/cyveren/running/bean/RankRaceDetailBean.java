/*
 * Serializable holder of one rank race's detail: id, title, notice, distance, times, a status
 * string, integral values, a runner count, a join flag and a RankGradeUser for the user's own
 * standing. Every field has a getter, and all but notice have a setter.
 */
package com.cyveren.running.bean;

import java.io.Serializable;

/**
 * A rank race in detail, with the user's own place in self.
 */
public class RankRaceDetailBean implements Serializable {
    private int id;
    private String title;
    /**
     * Has a getter but no setter, so it stays null unless filled by reflection or deserialization.
     */
    private String notice;
    private String accountId;
    private double distance;
    private long startTime;
    private long endTime;
    /**
     * A third long time beside startTime and endTime; this class does not compare the three.
     */
    private long currentTime;
    /**
     * A string status, while self carries its own int status; the two are set apart and not
     * checked against each other.
     */
    private String matchStatus;
    private int integral;
    /**
     * integral and totalIntegral are separate ints; nothing here keeps totalIntegral at or above
     * integral.
     */
    private int totalIntegral;
    private int userNum;
    /**
     * Defaults to false; it is not derived from whether self is set.
     */
    private boolean join;
    private RankGradeUser self;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public RankGradeUser getSelf() {
        return self;
    }

    public void setSelf(RankGradeUser self) {
        this.self = self;
    }

    public String getNotice() {
        return notice;
    }
}
