/*
 * Holds one run from a group's list of today's runs: who ran it, their profile figures, the run's
 * distance, duration and start time, and the full record behind it, each as a plain field with a
 * getter and setter. Being Serializable, a whole entry can be passed between screens in an Intent
 * extra, which succeeds only if the nested RecordListItem is Serializable as well.
 */
package com.cyveren.running.group.grouprun.entity;

import com.cyveren.running.runrecord.entity.RecordListItem;

import java.io.Serializable;

/**
 * A member's run of today in the group's run list. age is a birth date string, time the start
 * time (yyyy-MM-dd HH:mm:ss), distance in metres, duration in seconds; run is the record the
 * cell opens.
 */
public class TodayRunEntity implements Serializable {

    private String userId;
    /**
     * Id of the run itself, distinct from userId, the runner's id.
     */
    private String runningId;
    private String nick;
    private String image;
    private int sex;
    private String age;
    private int lv;
    private int vip;
    /**
     * In metres, so a value of 5000 is 5 km.
     */
    private double distance;
    /**
     * Whole seconds held as a long: 3725 is 1 h 2 min 5 s.
     */
    private long duration;
    private String time;
    /**
     * The full record a cell opens; it may be absent if the server leaves it out, so readers
     * should check for null.
     */
    private RecordListItem run;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public RecordListItem getRun() {
        return run;
    }

    public void setRun(RecordListItem run) {
        this.run = run;
    }
}
