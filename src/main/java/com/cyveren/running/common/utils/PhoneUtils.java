package com.cyveren.running.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks on what users type as contact details.
 */
public final class PhoneUtils {
    /** A mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private PhoneUtils() {
    }

    public static boolean isPhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
