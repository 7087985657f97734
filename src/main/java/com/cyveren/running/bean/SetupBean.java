/*
 * Serializable holder of the bounds for a new rank race: a start and end date as longs, a list of
 * DistanceBean choices, and a Limit with a longest and shortest time.
 */
package com.cyveren.running.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a new rank race may be set to: dates, distances and time limit.
 */
public class SetupBean implements Serializable {
    /**
     * startDate and endDate are kept as given; nothing checks their order.
     */
    private long startDate;
    private long endDate;
    /**
     * Null until setDistance is called.
     */
    private List<DistanceBean> distance;
    private Limit limit;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public List<DistanceBean> getDistance() {
        return distance;
    }

    public void setDistance(List<DistanceBean> distance) {
        this.distance = distance;
    }

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    /**
     * The time limit of a rank race, in seconds.
     */
    public static class Limit implements Serializable {
        /**
         * longest and shortest are doubles set apart; nothing here checks that shortest is not
         * above longest.
         */
        private double longest;
        private double shortest;

        public double getLongest() {
            return longest;
        }

        public void setLongest(double longest) {
            this.longest = longest;
        }

        public double getShortest() {
            return shortest;
        }

        public void setShortest(double shortest) {
            this.shortest = shortest;
        }
    }
}
