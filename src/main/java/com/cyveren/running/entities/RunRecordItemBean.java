/*
 * Serializable item for the run record list that holds up to four optional parts: a month block, a
 * month title, a run entry and its route, plus a team id. Nothing here requires any part to be
 * set, so each getter can return null.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * 跑步界面展示的记录
 */
public class RunRecordItemBean implements Serializable {
    private MonthContentEntity month;//跑步记录列表部分的第一块view
    private MonthTitleEntity title;//跑步记录列表项，标题
    private RunningEntity running;//跑步记录子项
    private RunningRouteEntity runningroute;//轨迹运行路线
    /**
     * Stays 0 unless setTeamId is called.
     */
    private int teamId;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public RunningRouteEntity getRunningroute() {
        return runningroute;
    }

    public void setRunningroute(RunningRouteEntity runningroute) {
        this.runningroute = runningroute;
    }

    public MonthContentEntity getMonth() {
        return month;
    }

    public void setMonth(MonthContentEntity month) {
        this.month = month;
    }

    public MonthTitleEntity getTitle() {
        return title;
    }

    public void setTitle(MonthTitleEntity title) {
        this.title = title;
    }

    public RunningEntity getRunning() {
        return running;
    }

    public void setRunning(RunningEntity running) {
        this.running = running;
    }
}
