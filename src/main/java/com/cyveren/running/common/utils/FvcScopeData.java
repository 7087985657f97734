package com.cyveren.running.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The choices the wheel pickers offer, each a number with its unit (height "170CM", weight
 * "50Kg", run goals "5km", "30min", "300千卡"), and reading a chosen
 * text back into its number.
 */
public final class FvcScopeData {

    private FvcScopeData() {
    }

    private static ArrayList<String> range(int from, int to, int step, String unit) {
        ArrayList<String> values = new ArrayList<>();
        for (int value = from; value <= to; value += step) {
            values.add(value + unit);
        }
        return values;
    }

    /** 140CM to 220CM; the picker opens at 170CM (position 30). */
    public static ArrayList<String> getHeightScope() {
        return range(140, 220, 1, "CM");
    }

    /** 35Kg to 150Kg; the picker opens at 50Kg (position 15). */
    public static ArrayList<String> getWeightScope() {
        return range(35, 150, 1, "Kg");
    }

    /**
     * Vital capacity in ml, 500 to 8000 by 500, plain numbers (MyInfomationActivity parses the
     * choice with Integer.valueOf); the picker opens at 1500 (position 2).
     */
    public static ArrayList<String> getFvcScope() {
        return range(500, 8000, 500, "");
    }

    public static ArrayList<String> getDistanceValues() {
        return range(1, 100, 1, "km");
    }

    public static ArrayList<String> getTimeValues() {
        return range(5, 300, 5, "min");
    }

    public static ArrayList<String> getCaloriesValues() {
        return range(100, 3000, 100, "千卡");
    }

    /**
     * The number in a chosen text, its unit left off ("170CM" with "CM" gives 170); 0 when there
     * is none.
     */
    public static int parseValue(String text, String unit) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        String number = text.trim();
        if (!TextUtils.isEmpty(unit) && number.endsWith(unit)) {
            number = number.substring(0, number.length() - unit.length());
        }
        try {
            return (int) Double.parseDouble(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
