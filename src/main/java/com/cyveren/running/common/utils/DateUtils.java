package com.cyveren.running.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates, birthdays, run durations and paces as the screens show them. The server sends dates as
 * text in the form {@link #SERVER_PATTERN}; run durations are whole seconds and paces are seconds
 * per kilometre.
 */
public final class DateUtils {
    /** The form of the dates the server sends and expects. */
    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Used where a caller passes an empty pattern. */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    private static SimpleDateFormat formatter(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA);
    }

    /**
     * The text parsed with the pattern, or null when it is empty or not in that form.
     */
    public static Date parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return formatter(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A time in milliseconds in the given pattern, e.g. formatDate(t, "MM/dd") gives "05/21".
     */
    public static String formatDate(long millis, String pattern) {
        return formatter(pattern).format(new Date(millis));
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return formatter(pattern).format(date);
    }

    /**
     * A date text moved from one form to another, e.g. ("2017-05-21 08:00:00",
     * "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd") gives "2017.05.21". Text not in the first form comes
     * back as it was.
     */
    public static String convertFormat(String date, String fromPattern, String toPattern) {
        Date parsed = parseDate(date, fromPattern);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        return formatter(toPattern).format(parsed);
    }

    /**
     * Now, in the given pattern.
     */
    public static String getCurrentTime(String pattern) {
        return formatDate(System.currentTimeMillis(), pattern);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm", the form the time picker takes.
     */
    public static String getCurrentTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm");
    }

    /**
     * When something was posted, read in the given pattern and shown the way a feed shows it:
     * "刚刚" within a minute, "N分钟前" within an hour, "N小时前" within a day, "MM-dd HH:mm" within
     * the year and "yyyy-MM-dd" before that. Text not in the pattern comes back as it was.
     */
    public static String formatTime(String time, String pattern) {
        Date date = parseDate(time, pattern);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return formatter("MM-dd HH:mm").format(date);
        }
        return formatter("yyyy-MM-dd").format(date);
    }

    /**
     * A run's duration in seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String formatDuration(long seconds) {
        return formatDuration(seconds, true);
    }

    /**
     * A run's duration in seconds; without showHour the hours are left out while there are none,
     * e.g. 125 gives "02:05" and 3725 still gives "01:02:05".
     */
    public static String formatDuration(long seconds, boolean showHour) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (!showHour && hours == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
    }

    /**
     * A pace in seconds per kilometre as min'sec", e.g. 330 gives 5'30".
     */
    public static String formatPace(int pace) {
        if (pace < 0) {
            pace = 0;
        }
        return String.format(Locale.CHINA, "%d'%02d\"", pace / 60, pace % 60);
    }

    /**
     * Whole years from a birthday in the given pattern to today; 0 when the birthday is missing,
     * unreadable or in the future.
     */
    public static int calculateAge(String birthday, String pattern) {
        Date date = parseDate(birthday, pattern);
        if (date == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * Age from a birthday given in milliseconds.
     */
    public static int calculateAge(long birthdayMillis) {
        if (birthdayMillis <= 0) {
            return 0;
        }
        return calculateAge(formatDate(birthdayMillis, SERVER_PATTERN), SERVER_PATTERN);
    }

    /**
     * Age from a birthday as the server sends it.
     */
    public static int calculateAge(String birthday) {
        return calculateAge(birthday, SERVER_PATTERN);
    }

    /**
     * A date text as the number its pattern reads, e.g. ("201705", "yyyyMM") gives 201705; 0 when
     * the text is not in that form.
     */
    public static int formatAsInt(String date, String pattern) {
        Date parsed = parseDate(date, pattern);
        if (parsed == null) {
            return 0;
        }
        try {
            return Integer.parseInt(formatter(pattern).format(parsed));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The month of a time in milliseconds as yyyyMM, the key formatAsInt(months, "yyyyMM") gives.
     */
    public static int getMonthKey(long millis) {
        return Integer.parseInt(formatDate(millis, "yyyyMM"));
    }
}
