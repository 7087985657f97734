/*
 * Describes one kilometre segment of a run: its pace, average speed, distance, accumulated
 * duration, energy, the ordinal of the kilometre and its step count, all supplied at once through
 * the constructor and changeable afterwards through setters.
 */
package com.cyveren.running.runrecord.entity;

public class RunRecordPaceEntity {
    private int pace;//配速
    private double avgspeed;//平均速度
    private int distance;//距离
    private int duration;//累计时长
    private int kcal;//热量
    private int number;//当前第几公里
    private int steps;//当前公里数的步数

    /**
     * The arguments come in alphabetical order, not field order, so avgspeed comes first and pace
     * sits between number and steps. Since most are int, swapping two int arguments still
     * compiles, for example passing pace where number is expected.
     */
    public RunRecordPaceEntity(double avgspeed, int distance, int duration, int kcal, int number, int pace, int steps) {
        this.avgspeed = avgspeed;
        this.distance = distance;
        this.duration = duration;
        this.kcal = kcal;
        this.number = number;
        this.pace = pace;
        this.steps = steps;
    }

    public double getAvgspeed() {
        return avgspeed;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getKcal() {
        return kcal;
    }

    public int getNumber() {
        return number;
    }

    public int getPace() {
        return pace;
    }

    public int getSteps() {
        return steps;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
