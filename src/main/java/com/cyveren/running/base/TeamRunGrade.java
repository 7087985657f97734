/*
 * Holds one team run of the user as ids, owner and nick, a start time and the run figures, with a
 * getter and setter for each field. Being Serializable, it can be passed whole between components.
 */
package com.cyveren.running.base;

import java.io.Serializable;

/**
 * One finished team run of the user, as listed in the team-run grades.
 */
public class TeamRunGrade implements Serializable {
    private int teamId;
    /**
     * teamId is an int but roomId a long, so room ids beyond the int range survive here.
     */
    private long roomId;
    /**
     * Keep this spelling. The getter and setter use it, and with Gson's default mapping the JSON
     * key must match the field name.
     */
    private String onwer;
    private String nick;
    /**
     * A long with no unit fixed here.
     */
    private long createTime;
    private double distance;
    /**
     * duration, pace, rank and finish are ints; finish is a number, not a boolean, and reads 0
     * when absent.
     */
    private int duration;
    private int pace;
    private int rank;
    private int finish;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getOnwer() {
        return onwer;
    }

    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
