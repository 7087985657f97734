/*
 * Holds the figures for one kilometer of a run: position, distance, time, speed, pace, energy,
 * altitude and steps. It is Serializable and orders itself by pace_avg, so sorting a list puts the
 * lowest average pace first. RunDataParse writes pace, kmNum, latitude, longitude, distance,
 * duration and step into the route string and reads them back, filling pace_avg from pace.
 */
package com.cyveren.running.run;

import java.io.Serializable;

/**
 * 每公里跑步数据类
 */
public class RunDataPerKm implements Serializable, Comparable<RunDataPerKm> {

	public RunDataPerKm() {
	}

	/**
	 * Sets only the kilometer number; every other field keeps its default.
	 */
	public RunDataPerKm(int kmNum) {
		this.kmNum = kmNum;
	}

	/** 纬度 */
	private double latitude = -1;

	/** 经度 */
	private double longitude = -1;

	/** 以千米为单位 1000m */
	private int kmNum;

	/** 此KM的距离 */
	private double distance;

	/** 开始此KM的时间 */
	private long startTime;

	/** 完成此KM的时间 */
	private long endTime;

	/** 此KM用的时间 */
	private int duration;

	/** 此KM的速度 */
	private double speed;

	/** 此公里kmNUm的最大速度 */
	private double speed_max;

	/** 此公里 kmNum的每小时的速度 */
	private double speed_hour;

	/** 此公里kmNum的能量 */
	private double kcal;

	/** 此公里 kmNum的配速 */
	private int pace;

	/** 此公里 kmNum的平均配速 */
	private int pace_avg;

	/** 此公里 kmNum的平均海拔 */
	private double altitude_avg;

	/** 此公里的步数 */
	private int step;

	/** 此公里 kmNum的步频(步/分钟) */
	private double step_min;

	/**
	 * Latitude and longitude start at -1 rather than 0 until a setter runs.
	 */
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

	public int getKmNum() {
		return kmNum;
	}

	public void setKmNum(int kmNum) {
		this.kmNum = kmNum;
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

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getSpeed_max() {
		return speed_max;
	}

	public void setSpeed_max(double speed_max) {
		this.speed_max = speed_max;
	}

	public double getSpeed_hour() {
		return speed_hour;
	}

	public void setSpeed_hour(double speed_hour) {
		this.speed_hour = speed_hour;
	}

	public double getKcal() {
		return kcal;
	}

	public void setKcal(double kcal) {
		this.kcal = kcal;
	}

	public int getPace_avg() {
		return pace_avg;
	}

	public void setPace_avg(int pace_avg) {
		this.pace_avg = pace_avg;
	}

	public double getAltitude_avg() {
		return altitude_avg;
	}

	public void setAltitude_avg(double altitude_avg) {
		this.altitude_avg = altitude_avg;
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

	@Override
	public String toString() {
		return "RunDataPerKm{" + "latitude=" + latitude + ", longitude=" + longitude + ", kmNum=" + kmNum
				+ ", distance=" + distance + ", startTime=" + startTime + ", endTime=" + endTime + ", duration="
				+ duration + ", speed=" + speed + ", speed_max=" + speed_max + ", speed_hour=" + speed_hour + ", kcal="
				+ kcal + ", pace=" + pace + ", pace_avg=" + pace_avg + ", altitude_avg=" + altitude_avg + ", step="
				+ step + ", step_min=" + step_min + '}';
	}

	/**
	 * Ascending by pace_avg alone, so two entries with the same pace_avg compare as 0 whatever
	 * their other fields; another must be non-null.
	 */
	@Override
	public int compareTo(RunDataPerKm another) {
		// 按平均配速比较
		return Integer.valueOf(getPace_avg()).compareTo(Integer.valueOf(another.getPace_avg()));
	}
}
