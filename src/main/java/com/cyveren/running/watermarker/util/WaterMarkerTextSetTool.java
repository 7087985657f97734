package com.cyveren.running.watermarker.util;

import java.util.Locale;

/**
 * Builds the texts of the watermarks from the run's figures. Distances are in metres and are
 * shown in kilometres with two decimals; times are in seconds.
 */
public class WaterMarkerTextSetTool {

    /**
     * @param distance metres
     * @param unit     the unit text shown after the figure
     * @return e.g. "5.23公里" for 5230 m
     */
    public static String formatDistance(double distance, String unit) {
        return String.format(Locale.getDefault(), "%.2f", distance / 1000) + (unit == null ? "" : unit);
    }

    /**
     * Fills the route text: desc takes the kilometres, the minutes and seconds of the duration and
     * the minutes and seconds of the average time per kilometre, in that order.
     *
     * @param distance    metres
     * @param duration    seconds
     * @param averageTime seconds per kilometre
     */
    public static String formatRoute(double distance, long duration, int averageTime, String desc) {
        if (desc == null) {
            return "";
        }
        long min = duration / 60;
        int averageMin = averageTime / 60;
        return String.format(Locale.getDefault(), desc,
                distance / 1000,
                min,
                duration - min * 60,
                averageMin,
                averageTime - averageMin * 60);
    }
}
