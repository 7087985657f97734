/*
 * Holds the figures for one kilometre of a run as a serializable bean: pace, speed, calories,
 * climb, altitude, distance, duration, step data and the id of the run it belongs to. Each field
 * is read and written only through a matching getter and setter with no checks, so nulls and any
 * numbers pass through unchanged.
 */
package com.cyveren.running.entities;

import java.io.Serializable;

/** 跑步记录每公里对象类 */
public class RunRecordPerKmEntity implements Serializable {

  /** 爬升 */
  private String climb;
  /** 配速 */
  private float avgpace;

  /** 卡路里 */
  private double kcal;

  /** 平均速度 */
  private double avgspeed;

  /** 最好成绩 */
  private double bestspeed;

  /** 断点 */
  private String duandian;
  private String id;
  private double distance;
  private int duration;
  /** 该点的时间 */
  private String pointTime;
  private String route;

  private int kmNum;

  /**
   * Altitude is kept as a String, unlike the numeric speed fields, so callers must parse it
   * themselves.
   */
  private String altitude;

  /** 将该数据存入数据记录类型 */
  private String runningId;
  /** 记录是否是新的历史记录 */
  private boolean isNewRecord;
  /** 每公里的步长 */
  private String step;
  /** 该公里的步数 */
  private String steps;

  public String getClimb() {
    return climb;
  }

  public void setClimb(String climb) {
    this.climb = climb;
  }

  /** 配速 */
  private String pace;

  /**
   * Reads the String pace field declared just above, which is separate from the float avgpace;
   * nothing here keeps the two in step, so setting one leaves the other unchanged.
   */
  public String getPace() {
    return pace;
  }

  public void setPace(String pace) {
    this.pace = pace;
  }

  public double getAvgspeed() {
    return avgspeed;
  }

  public void setAvgspeed(double avgspeed) {
    this.avgspeed = avgspeed;
  }

  public String getAltitude() {
    return altitude;
  }

  public void setAltitude(String altitude) {
    this.altitude = altitude;
  }

  public double getBestspeed() {
    return bestspeed;
  }

  public void setBestspeed(double bestspeed) {
    this.bestspeed = bestspeed;
  }

  public String getRunningId() {
    return runningId;
  }

  public void setRunningId(String runningId) {
    this.runningId = runningId;
  }

  public double getKcal() {
    return kcal;
  }

  public void setKcal(double kcal) {
    this.kcal = kcal;
  }

  public String getDuandian() {
    return duandian;
  }

  public void setDuandian(String duandian) {
    this.duandian = duandian;
  }

  /**
   * The average pace is a float, while the speeds and calories are doubles.
   */
  public float getAvgpace() {
    return avgpace;
  }

  public void setAvgpace(float avgpace) {
    this.avgpace = avgpace;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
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

  public String getPointTime() {
    return pointTime;
  }

  public void setPointTime(String pointTime) {
    this.pointTime = pointTime;
  }

  public String getRoute() {
    return route;
  }

  public void setRoute(String route) {
    this.route = route;
  }

  public int getKmNum() {
    return kmNum;
  }

  /**
   * Stays 0 until set; nothing in this class ties the kilometre number to distance.
   */
  public void setKmNum(int kmNum) {
    this.kmNum = kmNum;
  }

  /**
   * The doubled Is comes from adding the is prefix to the boolean field isNewRecord, so callers
   * must use isIsNewRecord and setIsNewRecord; the value is false until set.
   */
  public boolean isIsNewRecord() {
    return isNewRecord;
  }

  public void setIsNewRecord(boolean isNewRecord) {
    this.isNewRecord = isNewRecord;
  }

  public String getStep() {
    return step;
  }

  public void setStep(String step) {
    this.step = step;
  }

  /**
   * Both steps and step are Strings, and both are stored exactly as given.
   */
  public String getSteps() {
    return steps;
  }

  public void setSteps(String steps) {
    this.steps = steps;
  }
}
