/*
 * Runner profile summary: nickname, photo, level image, runner code and signature, lifetime totals
 * for distance, duration and calories, the longest single run, the consecutive-week streak, a list
 * of best records as RunCategory items, and counts for km3 through full and for enrollments and
 * finishes. Every field is read and written through a plain getter and setter with no checks or
 * conversion.
 */
package com.cyveren.running.bean;

import java.util.List;

public class RunInfoResp {
    /**
     * Null until setBestrecords is called; the setter stores the given list itself.
     */
    private List<RunCategory> bestrecords;
    private String lvImage;//等级标识
    private String userNick;//昵称
    private String userPhoto;//头像
    /**
     * An int, so it reads 0 when never set.
     */
    private int runCode; //跑者ID
    /**
     * Like the other strings, stays null until set, so display code has to handle null.
     */
    private String sign; //签名
    /**
     * Distances and kcal are doubles while durations are ints, so durations carry whole units
     * only.
     */
    private double totalDistance;//总跑量
    private int totalDuration;//总跑步时间
    private double totalKcal;//总消耗的卡路里
    /**
     * maxDuration and maxDistance are stored separately; nothing here ties them to the same run.
     */
    private int maxDuration;//最长跑步时间
    private double maxDistance;//最长跑步距离
    private int continuityWeek;//连续跑步周数
    /**
     * km3 through full are ints here, while MyBestGradeBean keeps fields with the same names as
     * doubles.
     */
    private int km3;
    private int km5;
    private int km10;
    private int half;
    private int full;
    /**
     * enrollNums and finishNums are independent counts; this class does not relate one to the
     * other.
     */
    private int enrollNums;
    private int finishNums;

    public List<RunCategory> getBestrecords() {
        return bestrecords;
    }

    public void setBestrecords(List<RunCategory> bestrecords) {
        this.bestrecords = bestrecords;
    }

    public String getLvImage() {
        return lvImage;
    }

    public void setLvImage(String lvImage) {
        this.lvImage = lvImage;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getRunCode() {
        return runCode;
    }

    public void setRunCode(int runCode) {
        this.runCode = runCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public double getTotalKcal() {
        return totalKcal;
    }

    public void setTotalKcal(double totalKcal) {
        this.totalKcal = totalKcal;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getContinuityWeek() {
        return continuityWeek;
    }

    public void setContinuityWeek(int continuityWeek) {
        this.continuityWeek = continuityWeek;
    }

    public int getKm3() {
        return km3;
    }

    public void setKm3(int km3) {
        this.km3 = km3;
    }

    public int getKm5() {
        return km5;
    }

    public void setKm5(int km5) {
        this.km5 = km5;
    }

    public int getKm10() {
        return km10;
    }

    public void setKm10(int km10) {
        this.km10 = km10;
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public int getEnrollNums() {
        return enrollNums;
    }

    public void setEnrollNums(int enrollNums) {
        this.enrollNums = enrollNums;
    }

    public int getFinishNums() {
        return finishNums;
    }

    public void setFinishNums(int finishNums) {
        this.finishNums = finishNums;
    }
}
