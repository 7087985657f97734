/*
 * Holds one run's figures in private fields, each reached only through its own getter and setter,
 * with no logic between them: nothing is computed, checked or kept consistent here, so derived
 * figures such as averages, maxima or the per-km list must be filled in by whoever writes the
 * record. Both constructors run the field initializers, so the six lists start as empty ArrayLists
 * and every other field starts at 0, 0.0, false or null. Getters hand out the live lists and
 * setters keep the list they are given, so the record and its callers share those lists.
 */
package com.cyveren.running.run;

import com.cyveren.running.entities.RunInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything recorded of one run: totals, track points, per-km and per-minute lists, and where the voice prompts are. Saved while the run goes (so it can be resumed) and sent to the result screen as JSON.
 */
public class RunRecordData implements Serializable {
    /**
     * Null after the no-argument constructor; only the other constructor or setRunInfo fills it.
     * Java serialization of this record writes it too when it is set, so its class must be
     * serializable or writing the record fails.
     */
    private RunInfo runInfo;
    /**
     * A mapper that reads fields, as Gson does by default, writes this and the other underscored
     * fields under their names as they stand, so renaming one changes its key in saved or sent
     * JSON.
     */
    private String run_id;
    private int status;
    private int teamId;
    private String dataFrom;
    private String thirdId;
    private String mapPicture;
    private String mapPicturePath;
    private String weather;
    private String temperature;
    /**
     * Both times are longs and duration is an int; nothing here ties duration to endTime minus
     * startTime, so the three can disagree unless the writer keeps them in step.
     */
    private long startTime;
    private long endTime;
    private int duration;
    /**
     * distance and kcal have no bounds, and 0.0 also stands for a value never set, since nothing
     * marks a field as filled.
     */
    private double distance;
    private double kcal;
    private int step;
    private double step_min;
    /**
     * The three speed figures are doubles while the three pace figures below are ints, so a pace
     * derived from a fractional value must be rounded or cut by the caller.
     */
    private double speed;
    private double speed_avg;
    private double speed_max;
    private int pace;
    private int pace_avg;
    private int pace_max;
    /**
     * The current position sits beside the start and end positions; all six default to 0.0, which
     * is also a valid coordinate, so an unset position cannot be told from one at 0,0 by these
     * fields alone.
     */
    private double latitude;
    private double longitude;
    private double latitude_start;
    private double longitude_start;
    private double latitude_end;
    private double longitude_end;
    private double altitude;
    private double altitude_up;
    private double altitude_avg;
    private double climb;
    /**
     * Plain int counters: nothing here increments them or checks them against the lists below, so
     * kmNum need not match perKmList's size unless the writer keeps it so.
     */
    private int kmNum;
    private int minNum;
    private int kmSpeak;
    private int kmAchieve;
    private int km3;
    private int km5;
    private int km10;
    private int half;
    private int full;
    /**
     * Six independent flags, one for each pairing of half or full with KM, Time or Kcal. Each
     * starts false and nothing here clears one once set, so a copy saved and read back keeps the
     * flags it was saved with.
     */
    private boolean hasPlayHalfAimKM;
    private boolean hasPlayHalfAimTime;
    private boolean hasPlayHalfAimKcal;
    private boolean hasPlayFullAimKM;
    private boolean hasPlayFullAimTime;
    private boolean hasPlayFullAimKcal;
    /**
     * In a new record these lists start empty, never null. A setter given null makes the matching
     * getter return null from then on, which callers that iterate without a check would hit.
     */
    private List<PointData> points = new ArrayList<>();
    private List<RunDataPerKm> perKmList = new ArrayList<>();
    /**
     * These four lists hold boxed Double and Integer values, so they accept a null element and
     * fail only when it is unboxed.
     */
    private List<Double> haibaList = new ArrayList<>();
    private List<Double> haibaMinList = new ArrayList<>();
    private List<Integer> stepMinList = new ArrayList<>();
    private List<Integer> heartRateList = new ArrayList<>();

    /**
     * Leaves runInfo null; the field initializers above still run, so the lists exist.
     */
    public RunRecordData() {
    }

    /**
     * Sets only runInfo, keeping a null argument as null; every other field takes its default.
     */
    public RunRecordData(RunInfo runInfo) {
        this.runInfo = runInfo;
    }

    public RunInfo getRunInfo() {
        return runInfo;
    }

    public void setRunInfo(RunInfo runInfo) {
        this.runInfo = runInfo;
    }

    public String getRun_id() {
        return run_id;
    }

    public void setRun_id(String run_id) {
        this.run_id = run_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getMapPicture() {
        return mapPicture;
    }

    public void setMapPicture(String mapPicture) {
        this.mapPicture = mapPicture;
    }

    public String getMapPicturePath() {
        return mapPicturePath;
    }

    public void setMapPicturePath(String mapPicturePath) {
        this.mapPicturePath = mapPicturePath;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getSpeed_avg() {
        return speed_avg;
    }

    public void setSpeed_avg(double speed_avg) {
        this.speed_avg = speed_avg;
    }

    public double getSpeed_max() {
        return speed_max;
    }

    public void setSpeed_max(double speed_max) {
        this.speed_max = speed_max;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getPace_avg() {
        return pace_avg;
    }

    public void setPace_avg(int pace_avg) {
        this.pace_avg = pace_avg;
    }

    public int getPace_max() {
        return pace_max;
    }

    public void setPace_max(int pace_max) {
        this.pace_max = pace_max;
    }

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

    public double getLatitude_start() {
        return latitude_start;
    }

    public void setLatitude_start(double latitude_start) {
        this.latitude_start = latitude_start;
    }

    public double getLongitude_start() {
        return longitude_start;
    }

    public void setLongitude_start(double longitude_start) {
        this.longitude_start = longitude_start;
    }

    public double getLatitude_end() {
        return latitude_end;
    }

    public void setLatitude_end(double latitude_end) {
        this.latitude_end = latitude_end;
    }

    public double getLongitude_end() {
        return longitude_end;
    }

    public void setLongitude_end(double longitude_end) {
        this.longitude_end = longitude_end;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getAltitude_up() {
        return altitude_up;
    }

    public void setAltitude_up(double altitude_up) {
        this.altitude_up = altitude_up;
    }

    public double getAltitude_avg() {
        return altitude_avg;
    }

    public void setAltitude_avg(double altitude_avg) {
        this.altitude_avg = altitude_avg;
    }

    public double getClimb() {
        return climb;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public int getKmNum() {
        return kmNum;
    }

    public void setKmNum(int kmNum) {
        this.kmNum = kmNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getKmSpeak() {
        return kmSpeak;
    }

    public void setKmSpeak(int kmSpeak) {
        this.kmSpeak = kmSpeak;
    }

    public int getKmAchieve() {
        return kmAchieve;
    }

    public void setKmAchieve(int kmAchieve) {
        this.kmAchieve = kmAchieve;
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

    public boolean isHasPlayHalfAimKM() {
        return hasPlayHalfAimKM;
    }

    public void setHasPlayHalfAimKM(boolean hasPlayHalfAimKM) {
        this.hasPlayHalfAimKM = hasPlayHalfAimKM;
    }

    public boolean isHasPlayHalfAimTime() {
        return hasPlayHalfAimTime;
    }

    public void setHasPlayHalfAimTime(boolean hasPlayHalfAimTime) {
        this.hasPlayHalfAimTime = hasPlayHalfAimTime;
    }

    public boolean isHasPlayHalfAimKcal() {
        return hasPlayHalfAimKcal;
    }

    public void setHasPlayHalfAimKcal(boolean hasPlayHalfAimKcal) {
        this.hasPlayHalfAimKcal = hasPlayHalfAimKcal;
    }

    public boolean isHasPlayFullAimKM() {
        return hasPlayFullAimKM;
    }

    public void setHasPlayFullAimKM(boolean hasPlayFullAimKM) {
        this.hasPlayFullAimKM = hasPlayFullAimKM;
    }

    public boolean isHasPlayFullAimTime() {
        return hasPlayFullAimTime;
    }

    public void setHasPlayFullAimTime(boolean hasPlayFullAimTime) {
        this.hasPlayFullAimTime = hasPlayFullAimTime;
    }

    public boolean isHasPlayFullAimKcal() {
        return hasPlayFullAimKcal;
    }

    public void setHasPlayFullAimKcal(boolean hasPlayFullAimKcal) {
        this.hasPlayFullAimKcal = hasPlayFullAimKcal;
    }

    /**
     * Returns the live list, not a copy. Adding to it changes this record, and a list obtained
     * before a later setPoints call keeps pointing at the old one.
     */
    public List<PointData> getPoints() {
        return points;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up in this
     * record.
     */
    public void setPoints(List<PointData> points) {
        this.points = points;
    }

    public List<RunDataPerKm> getPerKmList() {
        return perKmList;
    }

    public void setPerKmList(List<RunDataPerKm> perKmList) {
        this.perKmList = perKmList;
    }

    public List<Double> getHaibaList() {
        return haibaList;
    }

    public void setHaibaList(List<Double> haibaList) {
        this.haibaList = haibaList;
    }

    public List<Double> getHaibaMinList() {
        return haibaMinList;
    }

    public void setHaibaMinList(List<Double> haibaMinList) {
        this.haibaMinList = haibaMinList;
    }

    public List<Integer> getStepMinList() {
        return stepMinList;
    }

    public void setStepMinList(List<Integer> stepMinList) {
        this.stepMinList = stepMinList;
    }

    /**
     * As with the other lists, nothing here ties this list's length to points or to minNum; each
     * list grows only as its writer adds to it.
     */
    public List<Integer> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<Integer> heartRateList) {
        this.heartRateList = heartRateList;
    }
}
