/*
 * Plain mutable holder of one set of totals: two int fields and three double fields, each with a
 * getter and setter that store the value without checks. TodayRunFragment hands it to
 * GroupRunAdapter in loadTotalSuccess.
 */
package com.cyveren.running.group.grouprun.entity;

public class TodayRunTotalEntity {
    public int getCurrenUser() {
        return currenUser;
    }

    public double getDayRun() {
        return dayRun;
    }

    public double getMonthRun() {
        return monthRun;
    }

    public double getRunnNum() {
        return runnNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setCurrenUser(int currenUser) {
        this.currenUser = currenUser;
    }

    public void setDayRun(double dayRun) {
        this.dayRun = dayRun;
    }

    public void setMonthRun(double monthRun) {
        this.monthRun = monthRun;
    }

    public void setRunnNum(double runnNum) {
        this.runnNum = runnNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    /**
     * No constructor sets these fields, so each reads 0 or 0.0 until its setter runs.
     */
    private int currenUser;
    private double dayRun;
    private int userNum;
    private double monthRun;
    private double runnNum;

}
