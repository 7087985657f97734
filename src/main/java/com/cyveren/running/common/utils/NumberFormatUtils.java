package com.cyveren.running.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Run figures as the screens show them: a value divided into its display unit (metres into km,
 * seconds into hours) with a fixed number of decimals, cut down rather than rounded up, so a run of
 * 4,999 m reads 4.99 and not 5.00. The text always uses '.' and never groups digits, so callers
 * may read it back with Float.parseFloat.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /**
     * value / divisor with scale decimals, e.g. format(12345, 1000, 2) gives "12.34". A divisor of
     * 0 or a value that is not a number gives 0 in that form.
     */
    public static String format(double value, double divisor, int scale) {
        if (divisor == 0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        BigDecimal result = new BigDecimal(String.valueOf(value))
                .divide(new BigDecimal(String.valueOf(divisor)), scale, RoundingMode.DOWN);
        return result.toPlainString();
    }

    /**
     * A speed kept in metres per second, shown in km/h with two decimals (2.5 gives "9.00").
     */
    public static String formatSpeed(double metresPerSecond) {
        return format(metresPerSecond * 3.6, 1, 2);
    }

    /**
     * Steps per minute as a whole number; 0 when there is no time to count over.
     */
    public static String formatCadence(float stepsPerMinute) {
        return format(stepsPerMinute, 1, 0);
    }
}
