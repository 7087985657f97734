/*
 * Formats numbers, durations and counts as display strings, and converts step counts into distance
 * and calorie figures. Several methods share the DecimalFormat fields but want different rounding,
 * so each method sets the rounding mode just before it formats. The step conversions read the
 * user's height from AppData on every call. When that height is not positive they use the height
 * field, and when there is no user data they use a fixed 1.04 stride.
 */
package com.cyveren.running.utils;

import com.cyveren.running.core.AppData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringUtils {

    public static DecimalFormat df0 = new DecimalFormat("0");//格式化但不保留小数

    public static DecimalFormat df = new DecimalFormat("0.00");//格式化但保留两位小数

    public static DecimalFormat df_one = new DecimalFormat("0.0");//格式化但保留一位小数

    public static DecimalFormat df_six = new DecimalFormat("0.000000");//格式化但保留六位小数

    /**
     * Height used for the stride when the stored user height is zero or negative. With the 0.61
     * factor, 170 gives a 1.037 stride.
     */
    public static float height = 170;

    /**
     * Splits seconds into minutes and seconds, with the seconds padded to two digits: 125 gives
     * 2'05". Any value over 3600 gives 00'00", but exactly 3600 still prints 60'00".
     */
    public static String transMinSec(int time) {
        if(time > 3600) {
            return "00'00\"";
        }
        int min = time/60;
        int sec = time - 60*min;
        if(sec > 9) {
            return min + "'" + sec + "\"";
        } else {
            return min + "'0" + sec + "\"";
        }
    }

    /**
     * Same format with no upper limit, so 3725 gives 62'05".
     */
    public static String transMinSecUnbounded(int time) {
        int min = time/60;
        int sec = time - 60*min;
        if(sec > 9) {
            return min + "'" + sec + "\"";
        } else {
            return min + "'0" + sec + "\"";
        }
    }

    /**
     * Goes through the float's decimal string so truncation works on its short form. As a double,
     * 0.29f is just below 0.29 and would truncate to 0.28; this route gives 0.29.
     */
    public static String getTwoPointStr(float value) {
        df.setRoundingMode(RoundingMode.DOWN);
        return String.valueOf(df.format(new BigDecimal(String.valueOf(value))));
    }

    /**
     * Truncates toward zero, e.g. 3.456 gives 3.45.
     */
    public static String getTwoPointStr(double value) {
        df.setRoundingMode(RoundingMode.DOWN);
        return String.valueOf(df.format(value));
    }

    /**
     * Rounds half up, e.g. 1.125 gives 1.13.
     */
    public static String getTwoPointRoundedStr(double value) {
        df.setRoundingMode(RoundingMode.HALF_UP);
        return String.valueOf(df.format(value));
    }

    /**
     * Takes the same string route as the float version of getTwoPointStr but keeps one decimal, so
     * 2.59f gives 2.5.
     */
    public static String getOnePointStr(float value) {
        df_one.setRoundingMode(RoundingMode.DOWN);
        return String.valueOf(df_one.format(new BigDecimal(String.valueOf(value))));
    }

    /**
     * Rounds half up to a whole number, e.g. 2.5 gives 3.
     */
    public static String getRoundedIntStr(double value) {
        df0.setRoundingMode(RoundingMode.HALF_UP);
        return String.valueOf(df0.format(value));
    }

    public static String getOnePointStr(double value) {
        df_one.setRoundingMode(RoundingMode.DOWN);
        return String.valueOf(df_one.format(value));
    }

    /**
     * BigDecimal.valueOf works from the double's shortest decimal string, so 0.1234565 is seen
     * exactly and becomes 0.123456. The result is a double, not a string.
     */
    public static double getSixPointStr(double value) {
        // Cuts the value to six decimals, rounding half even.
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * 根据秒数转换成时分秒
     */
    public static String getTimeFormater (int second, boolean isFormatZero) {
        StringBuilder result = new StringBuilder();
        int hour = second/3600;
        // Hours appear only when nonzero, or as 00 when isFormatZero is set. So 3725 gives
        // 01:02:05, and 125 gives 02:05 or 00:02:05. Hours are not capped, so 360000 seconds print
        // as 100 hours.
        if(hour > 0){
            result.append(hour >= 10 ? hour:"0"+hour);
            result.append(":");
        } else if(isFormatZero) {
            result.append("00:");
        }
        // The modulo removes whole hours: 3725 / 60 = 62, which becomes 2.
        int minute = (second/60)%60;
        result.append(minute >= 10 ? minute:"0"+minute);
        result.append(":");
        int secondLeft = second%60;
        result.append(secondLeft >= 10 ? secondLeft:"0"+secondLeft);

        return result.toString();
    }

    /**
     * 生成随机字符串
     */
    public static String generateRandomStr() {
        StringBuilder str = new StringBuilder("");

        String origin = "0123456789abcdefghigklmnopqrstuvwxyz";//字典

        // Each picked character is removed from the dictionary along with all its copies, so no
        // character repeats in the 13-character result.
        for (int i = 0; i < 13; ++i) {
            double index = Math.random() * origin.length();
            String c = String.valueOf(origin.charAt((int) Math.floor(index)));
            str.append(c);
            origin = origin.replaceAll(c, "");
        }
        return str.toString();
    }

    /**
     * 判断是否为空
     */
    public static boolean isBlank(String s) {
        // True for null, for empty text, and for text made only of spaces or other characters that
        // trim removes.
        return s == null || (s.trim().length() == 0) || (s.replaceAll(" ", "").length() == 0);
    }

    public static String getNum(Double a) {
        String res = String.valueOf(a);
        // Drops the fraction only when the value is whole: 5.0 gives 5, and 5.5 stays 5.5.
        if(a.intValue() - a == 0) {
            res = String.valueOf(a.intValue());
        }
        return res;
    }

    public static String getDistanceByStep(int paceNum) {
        // The stride is height × 0.61 / 100, using the height field when the stored height is not
        // positive and 1.04 when there is no user data. Steps times stride is divided by 1000 and
        // shown with two decimals. For example, 1000 steps at height 170 give 1037 / 1000, printed
        // as 1.04.
        return String.format("%.2f", paceNum*(AppData.getInstance().getUserData() != null ? (AppData.getInstance().getUserData().getHeight() > 0 ? AppData.getInstance().getUserData().getHeight()*0.61f/100 : height*0.61f/100) : 1.04f)/1000f);
    }

    public static double getDistanceDoubleByStep(int paceNum) {
        // Same stride rule as getDistanceByStep, returned unrounded as a double.
        return paceNum*(AppData.getInstance().getUserData() != null ? (AppData.getInstance().getUserData().getHeight() > 0 ? AppData.getInstance().getUserData().getHeight()*0.61f/100 : height*0.61f/100) : 1.04f)/1000.0;
    }


    public static int getDistanceIntByStepM(int paceNum) {
        // Uses 0.6 instead of 0.61, skips the division by 1000 and truncates to an int. For
        // example, 1000 steps at height 170 give 1020.
        return (int)(paceNum*(AppData.getInstance().getUserData() != null ? (AppData.getInstance().getUserData().getHeight() > 0 ? AppData.getInstance().getUserData().getHeight()*0.6f/100 : height*0.6f/100) : 1.04f));
    }

    public static String getCalorieByStep(int paceNum) {
        // Multiplies the same step distance by 60 and then by 1.036, and shows one decimal. For
        // example, 1000 steps at height 170 give 1.037 × 60 × 1.036 ≈ 64.46, printed as 64.5.
        return String.format("%.1f", paceNum*(AppData.getInstance().getUserData() != null ? (AppData.getInstance().getUserData().getHeight() > 0 ? AppData.getInstance().getUserData().getHeight()*0.61f/100 : height*0.61f/100) : 1.04f)*60*1.036f/1000);
    }

    public static String formatNum(int num, Boolean uplimit) {
        StringBuffer requeNum = new StringBuffer();
        String param1 = "";
        String param2 = "";
        // A null uplimit counts as false.
        uplimit = uplimit == null ? false : uplimit;
        BigDecimal bg1 = new BigDecimal("1000");//设置为1000，返回 999+
        BigDecimal bg2 = new BigDecimal("10000");
        BigDecimal bg3 = new BigDecimal("100000000");
        BigDecimal bg = new BigDecimal(num);
        // With uplimit set, only the 999+ cap applies and the 万/亿 scaling is skipped.
        if (uplimit){
            if (bg.compareTo(bg1) == 0 || bg.compareTo(bg1) == 1) {//999+
                return "999+";
            }
            // 如果小于bg1，就返回原值
            return String.valueOf(num);
        }
        // Values below 10000, negatives included, are shown unchanged.
        if (bg.compareTo(bg2) == -1) {
            requeNum.append(bg.toString());
        } else if ((bg.compareTo(bg2) == 0 && bg.compareTo(bg2) == 1) || bg.compareTo(bg3) == -1) {
            // Dividing by a power of ten always terminates, so divide needs no rounding mode and
            // does not throw here. For example, 12345 gives 1.2345 and 20000 gives 2.
            param1 = bg.divide(bg2).toString();
            param2 = "万";
        } else if (bg.compareTo(bg3)==0 || bg.compareTo(bg3)== 1 ) {
            param1 = bg.divide(bg3).toString();
            param2 = "亿";
        }
        if (! "".equals(param1)){
            if (param1.indexOf(".") == -1) {
                requeNum.append(param1);
                requeNum.append(param2);
            } else{
                // Keeps at most one decimal by cutting, not rounding: 1.2345 gives 1.2万 and 1.99
                // gives 1.9万. 1.05 gives 1万 because its first decimal is 0.
                String index=param1.substring(param1.indexOf(".") + 1,param1.indexOf(".") + 2);
                //小数点后第一位不为0时保留一位小数，否则只保留整数部分
                if (!index.equals("0")) {
                    requeNum.append(param1.substring(0, param1.indexOf(".") + 2));
                    requeNum.append(param2);
                }else{
                    requeNum.append(param1.substring(0, param1.indexOf(".")));
                    requeNum.append(param2);
                }
            }
        }
        if (requeNum.length() == 0) {
            return "0";
        }
        return requeNum.toString();
    }
}
