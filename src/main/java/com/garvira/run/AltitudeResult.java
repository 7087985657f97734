/*
 * Plain holder for up, down and average values returned by AltitudeParser.getResult; the
 * no-argument constructor leaves all three at 0.0.
 */
package com.garvira.run;

public class AltitudeResult {
    public double avgLength;
    public double downLength;
    public double upLength;

    public AltitudeResult() {
    }

    public AltitudeResult(double upLength, double downLength, double avgLength) {
        this.upLength = upLength;
        this.downLength = downLength;
        this.avgLength = avgLength;
    }
}
