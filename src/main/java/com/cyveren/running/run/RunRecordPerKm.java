/*
 * Splits a run's running totals, held by the RunRecord singleton, into per-kilometre splits.
 * recordPerPkt is called once per kilometre mark with the kilometre number. Kilometre 1 resets all
 * state and takes the totals as they are. Later calls start the split at the previous split's end
 * and subtract the sums of earlier splits' kcal and steps. Each result is copied into a
 * RunDataPerKm and appended to RunRecord. All state lives on the one instance from getInstance, so
 * calls must come in order starting at 1.
 */
package com.cyveren.running.run;

import com.cyveren.running.utils.LogUtils;

import java.util.List;

public class RunRecordPerKm{
    /**
     * -1 marks "no position yet"; clearPerKmRecord puts both coordinates back to -1, and every
     * recordPerPkt overwrites them with RunRecord's current position.
     */
    private double latitude = -1;           // 当前位置纬度
    private double longitude = -1;          // 当前位置经度
    private double distance;            // 跑步总距离
    private long startTime;             // 每公里开始时间
    private long endTime;               // 每公里结束时间
    private int duration;               // 每公里时长
    private double speed_avg;           // 每公里平均速度
    /**
     * Running total of the kcal of all finished splits before the current one; recordPerPkt adds
     * the previous split's kcal to it before subtracting it from RunRecord's total.
     */
    private double kcal_last_sum;       // 之前公里们的卡路里总和
    private int pace_avg;               // 平均配速
    private int pace;                  // 当前公里内配速
    private double kcal;                // 每公里大卡数
    private int step;                   // 本次公里内的总步数
    private int step_last_sum;          // 之前公里们的步数总和
    private double step_min;             // 每公里平均频率

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getSpeed_avg() {
        return speed_avg;
    }

    public void setSpeed_avg(double speed_avg) {
        this.speed_avg = speed_avg;
    }

    public double getKcal_last_sum() {
        return kcal_last_sum;
    }

    public void setKcal_last_sum(double kcal_last_sum) {
        this.kcal_last_sum = kcal_last_sum;
    }

    public int getPace_avg() {
        return pace_avg;
    }

    public void setPace_avg(int pace_avg) {
        this.pace_avg = pace_avg;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getStep_min() {
        return step_min;
    }

    public void setStep_min(double step_min) {
        this.step_min = step_min;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    /**
     * Created lazily on first use; the per-split sums and the previous endTime live on this one
     * object, so callers must go through getInstance for splits to chain.
     */
    private static RunRecordPerKm recordPerKm = null;

    public static RunRecordPerKm getInstance() {
        if (recordPerKm == null) {
            recordPerKm = new RunRecordPerKm();
        }
        return recordPerKm;
    }

    /**
     * The first call must pass km_num 1, which resets the state; later numbers rely on the
     * endTime, kcal and step left by the previous call. km_num only picks the branch and labels
     * the stored split.
     */
    public void recordPerPkt(int km_num) {
        if (km_num == 1) {
            clearPerKmRecord();
            startTime = RunRecord.getInstance().getStartTime();
            endTime = System.currentTimeMillis();
            duration = RunRecord.getInstance().getDuration();
            // In both branches distance is RunRecord's whole-run total at this moment, not the
            // length of this split alone.
            distance = RunRecord.getInstance().getDistance();
            kcal = RunRecord.getInstance().getKcal();
            step = RunRecord.getInstance().getStep();
            step_min = RunRecord.getInstance().getStep_min();
            // Both pace fields are set to the split's duration in seconds, so for a one-kilometre
            // split they read as seconds per kilometre.
            pace = pace_avg = duration;
        } else {
            // startTime is 0 when the state was cleared or never filled but the count is past 1;
            // the split then starts at the end time of the last split RunRecord already holds, and
            // stays 0 if that list is empty.
            if(startTime==0)
            {
                List<RunDataPerKm> runDataPerKms=RunRecord.getInstance().getPerKmList();
                if(runDataPerKms.size()>0){
                    startTime = runDataPerKms.get(runDataPerKms.size() - 1).getEndTime();
                }
            }else{
                // Otherwise each split starts exactly where the previous one ended, so no time is
                // lost between splits.
                startTime = endTime;
            }
            endTime = System.currentTimeMillis();
            LogUtils.d("RunRecordPerKm:", " startTime:" + startTime);
            LogUtils.d("RunRecordPerKm:", " endTime:" + endTime);
            LogUtils.d("RunRecordPerKm:", " endTime - startTime 多少s:" + (endTime - startTime) / 1000);
            LogUtils.d("RunRecordPerKm:", " cachebreakTime:" + RunRecord.getInstance().getCachebreakTime() / 1000);
            // Paused time is taken out of wall time. For example, start 1,000,000 ms, end
            // 1,330,000 ms and a cached break of 30,000 ms give (330,000 - 30,000) / 1000 = 300 s.
            duration = (int) ((endTime - startTime - RunRecord.getInstance().getCachebreakTime()) / 1000);
            // Resetting the cached break here stops the same pause from being subtracted again
            // from the next split.
            RunRecord.getInstance().setCachebreakTime(0);

            distance = RunRecord.getInstance().getDistance();
            // The previous split's kcal joins the sum before the subtraction. For example, totals
            // of 60, 125 and 190 give kcal_last_sum 60 then 125, and a split kcal of 65 each time.
            kcal_last_sum += kcal;
            kcal = RunRecord.getInstance().getKcal() - kcal_last_sum;
            // Steps are split the same way, and the cadence is this split's steps per minute,
            // kept at most the steps as RunRecord keeps it.
            step_last_sum += step;
            step = RunRecord.getInstance().getStep() - step_last_sum;
            // If duration is 0, the quotient is infinite, the cast gives the largest int and
            // Math.min yields step; if step is also 0, the NaN casts to 0.
            step_min = Math.min((int) (step / (duration / 60.0)), step);
            pace =pace_avg =duration;
        }

        latitude = RunRecord.getInstance().getLatitude();
        longitude = RunRecord.getInstance().getLongitude();

        // Each call builds a fresh RunDataPerKm, so later changes to these fields do not alter
        // splits already handed to RunRecord.
        RunDataPerKm runDataPerKm = new RunDataPerKm();
        runDataPerKm.setStartTime(startTime);
        runDataPerKm.setEndTime(endTime);
        runDataPerKm.setDuration(duration);
        runDataPerKm.setDistance(distance);
        runDataPerKm.setKcal(kcal);
        runDataPerKm.setPace_avg(pace_avg);
        runDataPerKm.setStep(step);
        runDataPerKm.setStep_min(step_min);
        runDataPerKm.setKmNum(km_num);
        runDataPerKm.setLatitude(latitude);
        runDataPerKm.setLongitude(longitude);
        runDataPerKm.setPace(pace);
        RunRecord.getInstance().addPerKm(runDataPerKm);
    }

    /**
     * pace is not reset here; the next recordPerPkt overwrites it.
     */
    public void clearPerKmRecord() {
        latitude = -1;
        longitude = -1;
        distance = 0;
        startTime = 0;
        endTime = 0;
        duration = 0;
        speed_avg = 0;
        pace_avg = 0;
        kcal = 0;
        step = 0;
        step_min = 0;
        kcal_last_sum = 0;
        step_last_sum = 0;
    }
}
