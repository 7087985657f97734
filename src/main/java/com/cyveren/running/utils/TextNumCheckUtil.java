package com.cyveren.running.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed.
 */
public class TextNumCheckUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASS = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /** A password of 6 to 16 letters and digits, with at least one of each. */
    public static boolean isPass(String text) {
        return text != null && PASS.matcher(text).matches();
    }
}
