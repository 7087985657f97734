/*
 * Collects one kilometre's run data for a request: scalar totals plus five comma-joined series.
 * Samples are appended through the synchronized add methods into StringBuffers. buffer2String then
 * copies each buffer into its matching string field and empties that buffer, so each call
 * publishes only what was added since the previous one. clearAll resets the buffers, the series
 * strings, duration and distance for reuse, but keeps the ids, speeds, kcal, climb and kmNum.
 */
package com.cyveren.running.run.entity;

import java.io.Serializable;

public class RunKmRequestEntity implements Serializable{
  private String accountId;//用户编号
  private String localId;//本地数据表ID
  private String runningId;
  /**
   * The series fields start as empty strings, not null, so an entity that was never flushed still
   * reports empty series.
   */
  private String pace = "";
  private String altitude = "";//记录海拔
  private String time = "";
  private String route = "";
  private String pointTime = "";//每个点所用的时间字符串
  private int isNewData = 0;
  private float kcal;//千卡路里
  private int kmNum;//当前为第几公里
  /**
   * steps has no initializer, so it stays null until buffer2String, setSteps or clearAll sets it.
   */
  private String steps;
  private float avgspeed;//平均速度
  private float bestspeed;//最快速度
  private float avgpace;//平均配速
  private double climb;//爬升
  private int duration;//时长
  private double distance;

  /**
   * Working buffers for the five series; the add methods fill them, and buffer2String or the clear
   * methods empty them.
   */
  private StringBuffer mPacesBuffer = new StringBuffer();
  private StringBuffer mAltitudeBuffer = new StringBuffer();
  private StringBuffer mPointTimeBuffer = new StringBuffer();
  private StringBuffer mRouteBuffer = new StringBuffer();
  private StringBuffer mStepsBuffer = new StringBuffer();



   public String getAccountId() {
    return accountId;
  }

  public String getAltitude() {
    return altitude;
  }

  public float getAvgpace() {
    return avgpace;
  }

  public float getAvgspeed() {
    return avgspeed;
  }

  public float getBestspeed() {
    return bestspeed;
  }

  public double getClimb() {
    return climb;
  }

  public double getDistance() {
    return distance;
  }

  public int getDuration() {
    return duration;
  }

  /**
   * getId and setId read and write localId; the class has no separate id field.
   */
  public String getId() {
    return localId;
  }

  public int getIsNewData() {
    return isNewData;
  }

  public float getKcal() {
    return kcal;
  }

  public int getKmNum() {
    return kmNum;
  }

  public String getPace() {
    return pace;
  }

  public String getPointTime() {
    return pointTime;
  }

  public String getRoute() {
    return route;
  }

  public String getRunningId() {
    return runningId;
  }

  public String getSteps() {
    return steps;
  }

  public String getTime() {
    return time;
  }

  /**
   * These getters hand out the live buffers, so text appended through them skips the comma logic
   * of the add methods.
   */
  public StringBuffer getmAltitudeBuffer() {
    return mAltitudeBuffer;
  }


  public StringBuffer getmPacesBuffer() {
    return mPacesBuffer;
  }

  public StringBuffer getmPointTimeBuffer() {
    return mPointTimeBuffer;
  }

  public StringBuffer getmRouteBuffer() {
    return mRouteBuffer;
  }

  public StringBuffer getmStepsBuffer() {
    return mStepsBuffer;
  }

  public synchronized void addAltitude(String altitude) {
    // The first value is written bare and later values get a leading comma, so adding "5" then "6"
    // gives "5,6" with no trailing separator.
    if (mAltitudeBuffer.length() == 0) {
      mAltitudeBuffer.append(altitude);
    } else {
      mAltitudeBuffer.append("," + altitude);
    }
  }

  public synchronized void addPace(String pace) {
    if (mPacesBuffer.length() == 0) {
      mPacesBuffer.append(pace);
    } else {
      mPacesBuffer.append("," + pace);
    }
  }

  public synchronized void addPointTime(String pointTime) {
    if (mPointTimeBuffer.length() == 0) {
      mPointTimeBuffer.append(pointTime);
    } else {
      mPointTimeBuffer.append("," + pointTime);
    }
  }


  public synchronized void addRoute(double wgsLongitude,double wgsLatitude) {
    if (mRouteBuffer.length() == 0) {
      // Each point is written as longitude:latitude, longitude first; two points give, for
      // example, 120.1:30.2,120.3:30.4.
      mRouteBuffer.append(wgsLongitude + ":" + wgsLatitude);
    } else {
      mRouteBuffer.append("," + wgsLongitude + ":" + wgsLatitude);
    }
  }


  public synchronized void addStep(int step) {
    if (mStepsBuffer.length() == 0) {
      mStepsBuffer.append(step);
    } else {
      mStepsBuffer.append("," + step);
    }
  }

  /**
   * The object lock is shared with the add methods, so no sample can be appended between a
   * buffer's copy and its clear.
   */
  public synchronized void buffer2String() {
    pace = mPacesBuffer.toString();
    clearPaces();
    altitude = mAltitudeBuffer.toString();
    clearAltitudes();
    pointTime = mPointTimeBuffer.toString();
    clearPointTimes();
    route = mRouteBuffer.toString();
    clearRoutes();
    steps = mStepsBuffer.toString();
    clearSteps();
  }

  public void clearAll() {
    clearPaces();
    clearAltitudes();
    clearPointTimes();
    clearRoutes();
    clearSteps();
    pace = "";
    altitude = "";
    pointTime = "";
    route = "";
    // steps ends up empty here, even though it starts as null.
    steps = "";
    duration = 0;
    distance = 0.0;
  }

    public void clearAltitudes() {
    // delete(0, length) empties the buffer in place, so any StringBuffer already handed out by a
    // getter stays the same instance.
    mAltitudeBuffer.delete(0, mAltitudeBuffer.length());
  }


  public void clearPaces() {
    mPacesBuffer.delete(0, mPacesBuffer.length());
  }

  public void clearPointTimes() {
    mPointTimeBuffer.delete(0, mPointTimeBuffer.length());
  }

  public void clearRoutes() {
    mRouteBuffer.delete(0, mRouteBuffer.length());
  }


  public void clearSteps() {
    mStepsBuffer.delete(0, mStepsBuffer.length());
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setAltitude(String altitude) {
    this.altitude = altitude;
  }

  public void setAvgpace(float avgpace) {
    this.avgpace = avgpace;
  }

  public void setAvgspeed(float avgspeed) {
    this.avgspeed = avgspeed;
  }

  public void setBestspeed(float bestspeed) {
    this.bestspeed = bestspeed;
  }

  public void setClimb(double climb) {
    this.climb = climb;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setId(String id) {
    this.localId = id;
  }

  public void setIsNewData(int isNewData) {
    this.isNewData = isNewData;
  }

  public void setKcal(float kcal) {
    this.kcal = kcal;
  }

  public void setKmNum(int kmNum) {
    this.kmNum = kmNum;
  }

  public void setPace(String pace) {
    this.pace = pace;
  }

  public void setPointTime(String pointTime) {
    this.pointTime = pointTime;
  }

  public void setRoute(String route) {
    this.route = route;
  }

  public void setRunningId(String runningId) {
    this.runningId = runningId;
  }

  public void setSteps(String steps) {
    this.steps = steps;
  }

  public void setTime(String time) {
    this.time = time;
  }

  @Override
  public String toString() {
    // Debug text covering only distance, best speed, pace, point time and route. Each label after
    // the first starts with a comma and has no colon, for example ",bestSpeed3.5".
    StringBuilder builder = new StringBuilder();
    builder.append("distance:" + distance + "\n");
    builder.append(",bestSpeed" + bestspeed + "\n");
    builder.append(",pace" + pace + "\n");
    builder.append(",pointTime" + pointTime + "\n");
    builder.append(",rounte" + route);
    return builder.toString();
  }
}
