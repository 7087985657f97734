/*
 * Native parser for recorded run data from dataParser-lib: onParseStart takes one of the TYPE
 * constants, parse receives the arrays and counts, and onParseResult returns a RunDataParseResult.
 */
package com.garvira.run;

public class RunDataParser {
    public static final int TYPE_ALLOW_DELAY = 2;
    public static final int TYPE_REAL_TIME = 1;

    static {
        System.loadLibrary("dataParser-lib");
    }

    /**
     * Results are read after parse has been fed, and onRelease frees native-side state.
     */
    public native RunDataParseResult onParseResult();

    public native void onParseStart(int type);

    public native void onRelease();

    public native void parse(double[] routes, double[] altitudes, int[] pointTimes, int[] steps, int length, int stepSize, int minuteMax, double distance);
}
