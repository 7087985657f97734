/*
 * A plain holder for one path-live update: each setter stores its value as given and each getter
 * returns it, with no checks or derived values.
 */
package io.rong.imkit;

/**
 * The body of a LivePathGpsMessage: a path-live runner's totals so far and latest position.
 * distance in metres, duration in seconds, pace in seconds per km, steps as "step,second" pairs joined by commas.
 */
public class LivePathEntity {
    private double distance;
    private int duration;
    /**
     * Nothing here keeps pace in step with distance and duration; 5000 m in 1500 s would match a
     * pace of 300.
     */
    private double pace;
    /**
     * avgspeed, kcal and climb carry no unit in this class.
     */
    private double avgspeed;
    private double kcal;
    private double climb;
    private int step;
    /**
     * Under the documented format, "100,30,220,60" reads as the pairs (100,30) and (220,60).
     */
    private String steps;
    /**
     * Latitude and longitude default to 0 until set, so an entity never filled in reads as
     * position 0,0.
     */
    private double latitude;
    private double longitude;

    public double getDistance() {
        return this.distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getPace() {
        return this.pace;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public double getAvgspeed() {
        return this.avgspeed;
    }

    public void setAvgspeed(double avgspeed) {
        this.avgspeed = avgspeed;
    }

    public double getKcal() {
        return this.kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public double getClimb() {
        return this.climb;
    }

    public void setClimb(double climb) {
        this.climb = climb;
    }

    public int getStep() {
        return this.step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getSteps() {
        return this.steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
