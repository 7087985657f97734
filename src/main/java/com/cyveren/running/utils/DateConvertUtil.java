package com.cyveren.running.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date and time texts of the earlier screens. Times are milliseconds since the epoch, durations
 * seconds.
 */
public class DateConvertUtil {
    private static final String[] MONTH_WORDS = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
            "十月", "十一月", "十二月"};

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** A run's start, e.g. "2019-11-02 07:30". */
    public static String getDateToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** e.g. "2019.11.02 07:30". */
    public static String getDateToDotString(long time) {
        return format("yyyy.MM.dd HH:mm", time);
    }

    /** e.g. "2019年11月02日 07:30". */
    public static String getDateToChineseString(long time) {
        return format("yyyy年MM月dd日 HH:mm", time);
    }

    /** A server date "yyyy-MM-dd HH:mm:ss" as "11月02日"; a date that does not parse throws. */
    public static String getServerDateToMonthDay(String date) throws ParseException {
        return format("MM月dd日", dateToStampLong(date));
    }

    /** e.g. "11-02 07:30". */
    public static String getDateToMonthDayTime(long time) {
        return format("MM-dd HH:mm", time);
    }

    /** The month of a time, "yyyy-MM". */
    public static String getDateToMonth(long time) {
        return format("yyyy-MM", time);
    }

    /** e.g. "11月02日 07:30". */
    public static String getDateToChineseMonthDayTime(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    /** The day of a time, e.g. "2019年11月02日". */
    public static String getStringToDay(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /** A time "yyyy-MM-dd HH:mm:ss" in milliseconds; a time that does not parse throws. */
    public static long dateToStampLong(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
    }

    /** A picked start "yyyy-MM-dd H:mm" in milliseconds; a time that does not parse throws. */
    public static long pickedDateToStampLong(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.CHINA).parse(date).getTime();
    }

    /** Milliseconds (as text) as "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(String millis) {
        return format("yyyy-MM-dd HH:mm:ss", Long.parseLong(millis));
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTodayDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** A server date "yyyy-MM-dd HH:mm:ss" as "2019年11月02日"; a date that does not parse throws. */
    public static String getServerDateToDay(String date) throws ParseException {
        return getStringToDay(dateToStampLong(date));
    }

    /** The days from start to end, both included, as "yyyy-MM-dd". */
    public static List<String> getDaysBetween(long start, long end) {
        List<String> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start);
        String lastDay = format("yyyy-MM-dd", end);
        while (true) {
            String text = format("yyyy-MM-dd", day.getTimeInMillis());
            days.add(text);
            if (text.equals(lastDay) || day.getTimeInMillis() > end) {
                break;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The seconds left until midnight. */
    public static long getMiao() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
    }

    /** Today's place in the week: Monday 0 to Sunday 6. */
    public static int getWeekNum() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY;
    }

    /** Today's day of the month, from 1. */
    public static int getDayInMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The number of days of the month of the time. */
    public static int getDaysOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** How long ago a time was: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String getDynamicDisplayTime(long time) {
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 3600) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 7 * 24 * 3600) {
            return seconds / (24 * 3600) + "天前";
        }
        return format("yyyy-MM-dd", time);
    }

    /** A span in milliseconds as "2天3小时15分". */
    public static String getDisplayDateString(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        return (days > 0 ? days + "天" : "") + (days > 0 || hours > 0 ? hours + "小时" : "") + minutes % 60 + "分";
    }

    /** A countdown in seconds as "2天 03:15:09" (no days part under a day). */
    public static String getDayHourMinSec(int seconds) {
        int s = Math.max(0, seconds);
        int days = s / (24 * 3600);
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", s % (24 * 3600) / 3600, s % 3600 / 60, s % 60);
        return days > 0 ? days + "天 " + clock : clock;
    }

    /** The hours from start to end (milliseconds), e.g. "2小时" or "1.5小时". */
    public static String getBetweenHour(long start, long end) {
        double hours = (end - start) / 3600000.0;
        return (hours == Math.floor(hours) ? String.valueOf((long) hours) : StringUtils.getOnePointStr(hours)) + "小时";
    }

    /** Seconds as hours with two decimals, e.g. 5400 gives "1.50". */
    public static String getHours(int seconds) {
        return StringUtils.getTwoPointStr(seconds / 3600.0);
    }

    /** Seconds as hours with one decimal, e.g. 5400 gives "1.5". */
    public static String getHoursByOnePoint(int seconds) {
        return StringUtils.getOnePointStr(seconds / 3600.0);
    }

    /** Seconds as a clock text, as StringUtils.getTimeFormater. */
    public static String getTimeFormater(int seconds, boolean isFormatZero) {
        return StringUtils.getTimeFormater(seconds, isFormatZero);
    }

    /** A month number ("03" or "3") as its word, e.g. "三月"; the text itself when it is no month. */
    public static String numMonthToWord(String month) {
        try {
            int m = Integer.parseInt(month.trim());
            if (m >= 1 && m <= 12) {
                return MONTH_WORDS[m - 1];
            }
        } catch (NumberFormatException e) {
            // not a number: shown as it is
        }
        return month;
    }
}
