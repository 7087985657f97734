/*
 * Bundles the arguments of RunDataParser.parse under matching field names, so they can be gathered
 * before a single call.
 */
package com.garvira.run;

public class SourceData {
    public double[] altitudes;
    public double distance;
    public int length;
    public int minuteMax;
    public int[] pointTimes;
    public double[] routes;
    public int stepSize;
    public int[] steps;
}
