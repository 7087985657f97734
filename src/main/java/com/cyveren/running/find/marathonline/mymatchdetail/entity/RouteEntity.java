/*
 * Gson target for one element of the route list's data array; RouteService parses that array into
 * a List of these. Each element holds its own id and a nested RunningBean with the run's figures.
 * Both classes are Serializable, so a row can be put into an Intent or Bundle as is, and any field
 * added to either class must stay serializable. Field names are the JSON keys, because
 * RouteService uses a plain new Gson() with no naming policy.
 */
package com.cyveren.running.find.marathonline.mymatchdetail.entity;

import java.io.Serializable;

/**
 * One result row of /marathon/route/list, holding the run it came from.
 */
public class RouteEntity implements Serializable {
    /**
     * Id of the result row itself; the run carries its own id in running.id.
     */
    private String id;
    /**
     * Null when the element has no running object, because Gson leaves absent fields unset.
     */
    private RunningBean running;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RunningBean getRunning() {
        return running;
    }

    public void setRunning(RunningBean running) {
        this.running = running;
    }

    /**
     * The run that was entered as this route's result.
     */
    public static class RunningBean implements Serializable {
        private String id;
        private String accountId;
        /**
         * Primitive fields fall back to 0 or 0.0 when the JSON omits them, which cannot be told
         * apart from a real zero.
         */
        private double latitude;
        private double longitude;
        /**
         * Metres.
         */
        private double distance;
        /**
         * Seconds.
         */
        private int duration;
        /**
         * Seconds per kilometre.
         */
        private int pace;
        private double avgspeed;
        private double bestspeed;
        private double climb;
        private double kcal;
        /**
         * step is a number, while steps is kept as a string that nothing here parses.
         */
        private int step;
        private String steps;
        /**
         * Start time in milliseconds.
         */
        private long time;
        /**
         * Record date in milliseconds; 0 when unknown.
         */
        private long dateTime;
        /**
         * Both addresses are kept exactly as the server sends them.
         */
        private String beginaddress;
        private String endaddress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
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

        public double getAvgspeed() {
            return avgspeed;
        }

        public void setAvgspeed(double avgspeed) {
            this.avgspeed = avgspeed;
        }

        public double getBestspeed() {
            return bestspeed;
        }

        public void setBestspeed(double bestspeed) {
            this.bestspeed = bestspeed;
        }

        public double getClimb() {
            return climb;
        }

        public void setClimb(double climb) {
            this.climb = climb;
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

        public String getSteps() {
            return steps;
        }

        public void setSteps(String steps) {
            this.steps = steps;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getDateTime() {
            return dateTime;
        }

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public String getBeginaddress() {
            return beginaddress;
        }

        public void setBeginaddress(String beginaddress) {
            this.beginaddress = beginaddress;
        }

        public String getEndaddress() {
            return endaddress;
        }

        public void setEndaddress(String endaddress) {
            this.endaddress = endaddress;
        }

    }

}
