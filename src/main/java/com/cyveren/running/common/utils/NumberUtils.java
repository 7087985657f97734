package com.cyveren.running.common.utils;

import android.text.TextUtils;

/**
 * Reads numbers out of texts that carry a unit ("95min", "5km").
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * The number in text once the unit is cut off its end ("95min", "min" gives 95); 0 when the
     * rest is not a number.
     */
    public static double parseNumber(String text, String unit) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        String number = text.trim();
        if (!TextUtils.isEmpty(unit) && number.endsWith(unit)) {
            number = number.substring(0, number.length() - unit.length()).trim();
        }
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
