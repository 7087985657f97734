/*
 * Bundles what is uploaded for one run: the best record, the run itself and its route, plus team
 * and qualifying ids. The three-object constructor leaves teamId and qualifyingId at 0, so callers
 * that need them must call their setters afterwards. The no-argument constructor leaves every
 * field null or 0.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/**
 * 上传的对象
 */

public class UploadRunData implements Serializable {

    private BestRecordEntity bestRecord;
    private RunningEntity running;
    private RunningRouteEntity runningroute;
    private int teamId;
    private int qualifyingId;

    public UploadRunData(){

    }

    /**
     * Stores the three references as given, with no copies or null checks, so later changes to
     * those objects show through this one.
     */
    public UploadRunData(BestRecordEntity bestRecord, RunningEntity running,
                         RunningRouteEntity runningroute) {
        this.bestRecord = bestRecord;
        this.running = running;
        this.runningroute = runningroute;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public RunningEntity getRunning() {
        return running;
    }

    public void setRunning(RunningEntity running) {
        this.running = running;
    }

    public RunningRouteEntity getRunningroute() {
        return runningroute;
    }

    public void setRunningroute(RunningRouteEntity runningroute) {
        this.runningroute = runningroute;
    }

    public int getQualifyingId() {
        return qualifyingId;
    }

    public void setQualifyingId(int qualifyingId) {
        this.qualifyingId = qualifyingId;
    }

    public BestRecordEntity getBestRecord() {
        return bestRecord;
    }

    public void setBestRecord(BestRecordEntity bestRecord) {
        this.bestRecord = bestRecord;
    }
}
