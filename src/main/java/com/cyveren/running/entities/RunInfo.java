/*
 * Serializable description of the run about to start. It holds the runType (quick, aim, rank or
 * team) and an indoor or outdoor environment string. It also holds target distance, minutes and
 * kcal for aim runs, the qualifying id, distance, start, end and title for rank runs, and optional
 * team room info. Fields beyond those taken by one of the three constructors are filled through
 * setters.
 */
package com.cyveren.running.entities;

import com.cyveren.running.bean.TeamRoomInfo;

import java.io.Serializable;

public class RunInfo implements Serializable {
    public RunInfo() {
    }

    /**
     * Field initializers run before any constructor body, so this constructor still gets
     * runEnvironment RUN_OUTDOOR.
     */
    public RunInfo(int runType) {
        this.runType = runType;
    }

    /**
     * Overrides the outdoor default; for example RunInfo(RUN_AIM, RUN_INDOOR) gives runType 1 and
     * run_indoor.
     */
    public RunInfo(int runType, String runEnvironment) {
        this.runType = runType;
        this.runEnvironment = runEnvironment;
    }

    public TeamRoomInfo getTeamRoomInfo() {
        return teamRoomInfo;
    }

    public void setTeamRoomInfo(TeamRoomInfo teamRoomInfo) {
        this.teamRoomInfo = teamRoomInfo;
    }

    public String getRunEnvironment() {
        return runEnvironment;
    }

    public void setRunEnvironment(String runEnvironment) {
        this.runEnvironment = runEnvironment;
    }

    public static final String RUN_OUTDOOR = "run_outdoor";
    public static final String RUN_INDOOR = "run_indoor";
    /**
     * 1.快速跑步
     */
    public static final int RUN_QIUICK = 0;
    /**
     * 2.Aim跑步
     */
    public static final int RUN_AIM = 1;
    /**
     * 3.Rank跑步
     */
    public static final int RUN_RANK = 2;
    /**
     * 5.TEAM跑步
     */
    public static final int RUN_TEAM = 5;

    /**
     * Starts as RUN_QIUICK, which is 0, so the no-argument constructor describes a quick run.
     */
    private int runType = RUN_QIUICK;
    /**
     * 跑步指标------目标
     */
    private double aim_km;
    private int aim_min;
    private int aim_kcal;

    public long getRank_start_time() {
        return rank_start_time;
    }

    public void setRank_start_time(long rank_start_time) {
        this.rank_start_time = rank_start_time;
    }

    public String getRank_title() {
        return rank_title;
    }

    public void setRank_title(String rank_title) {
        this.rank_title = rank_title;
    }

    /**
     * 跑步指标-----排位赛
     */
    private int qualifyingId;
    /**
     * The rank fields stay 0, or null for the title, until their setters are called; no
     * constructor takes them.
     */
    private double rank_km;
    private long rank_start_time;
    private long rank_end_time;
    private String rank_title;
    public long getRank_end_time() {
        return rank_end_time;
    }

    public void setRank_end_time(long rank_end_time) {
        this.rank_end_time = rank_end_time;
    }


    public double getRank_km() {
        return rank_km;
    }

    public void setRank_km(double rank_km) {
        this.rank_km = rank_km;
    }

    public int getQualifyingId() {
        return qualifyingId;
    }

    public void setQualifyingId(int qualifyingId) {
        this.qualifyingId = qualifyingId;
    }


    /**
     * Null unless setTeamRoomInfo is called, since no constructor takes it.
     */
    private TeamRoomInfo teamRoomInfo;
    private String runEnvironment = RUN_OUTDOOR;


    public double getAim_km() {
        return aim_km;
    }

    public void setAim_km(double aim_km) {
        this.aim_km = aim_km;
    }

    public int getAim_min() {
        return aim_min;
    }

    public void setAim_min(int aim_min) {
        this.aim_min = aim_min;
    }

    public int getAim_kcal() {
        return aim_kcal;
    }

    public void setAim_kcal(int aim_kcal) {
        this.aim_kcal = aim_kcal;
    }

    public int getRunType() {
        return runType;
    }

    public void setRunType(int runType) {
        this.runType = runType;
    }

    /**
     * Lists the type, aim and rank fields; runEnvironment and teamRoomInfo are not included.
     */
    @Override
    public String toString() {
        return "RunInfo{" +
                "runType=" + runType +
                ", aim_km=" + aim_km +
                ", aim_min=" + aim_min +
                ", aim_kcal=" + aim_kcal +
                ", qualifyingId=" + qualifyingId +
                ", rank_km=" + rank_km +
                ", rank_start_time=" + rank_start_time +
                ", rank_end_time=" + rank_end_time +
                ", rank_title='" + rank_title + '\'' +
                '}';
    }
}
