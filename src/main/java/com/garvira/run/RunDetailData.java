/*
 * Plain holder for up, down and average values in a parse result; the no-argument constructor
 * leaves all three at 0.0.
 */
package com.garvira.run;

public class RunDetailData {
    public double avgLength;
    public double downLength;
    public double upLength;

    public RunDetailData() {
    }

    public RunDetailData(double upLength, double downLength, double avgLength) {
        this.upLength = upLength;
        this.downLength = downLength;
        this.avgLength = avgLength;
    }
}
