package com.cyveren.running.run.voice;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.voice.SpeechUtils;
import com.cyveren.running.voice.SpeekTxt;

import java.util.Locale;

/**
 * Speaks the run's announcements when voice announcing is on: pause, resume and end of the run,
 * reaching the distance (metres), time (seconds) or calorie (kcal) target of a goal run, and a
 * heat or cold warning for the run's weather.
 * The synthesizer is set up by init before the run screen opens, or on the first announcement.
 */
public class VoiceAnnouncer {
    private static boolean sInitialized = false;

    private VoiceAnnouncer() {
    }

    public static synchronized void init() {
        if (!sInitialized) {
            SpeechUtils.init(RunningApplication.getInstance());
            SpeechUtils.setParamaters();
            sInitialized = true;
        }
    }

    private static void speak(String text) {
        init();
        SpeechUtils.speech(text, null);
    }

    public static void announcePause() {
        speak(SpeekTxt.RUN_PAUSE);
    }

    public static void announceResume() {
        speak(SpeekTxt.RUN_REMUSE);
    }

    public static void announceStop() {
        speak(SpeekTxt.RUN_STOP);
    }

    public static void announceDistanceReached(int meters) {
        String km = meters % 1000 == 0 ? String.valueOf(meters / 1000)
                : String.format(Locale.CHINA, "%.2f", meters / 1000f);
        speak("恭喜你，已完成目标距离" + km + "公里");
    }

    public static void announceTimeReached(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        StringBuilder text = new StringBuilder("恭喜你，已完成目标时间");
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        if (minutes > 0 || hours == 0) {
            text.append(minutes).append("分钟");
        }
        speak(text.toString());
    }

    /** Warns of heat above 32 °C or cold below 5 °C; other temperatures are not spoken. */
    public static void announceTemperature(int temperature) {
        if (temperature > 32) {
            speak("天气很热请注意防暑降温哦");
        } else if (temperature < 5) {
            speak("天气很冷请注意保暖防寒哦");
        }
    }

    /**
     * The distance run so far (metres), with the time (seconds) and the average pace (seconds per
     * kilometre).
     */
    public static void announceDistance(int meters, int seconds, float pace) {
        String km = meters % 1000 == 0 ? String.valueOf(meters / 1000)
                : String.format(Locale.CHINA, "%.1f", meters / 1000f);
        int paceSeconds = (int) pace;
        speak("你已经跑了" + km + "公里，用时" + duration(seconds)
                + "，平均配速" + paceSeconds / 60 + "分" + paceSeconds % 60 + "秒");
    }

    private static String duration(int seconds) {
        StringBuilder text = new StringBuilder();
        if (seconds >= 3600) {
            text.append(seconds / 3600).append("小时");
        }
        if (seconds >= 60) {
            text.append(seconds % 3600 / 60).append("分");
        }
        return text.append(seconds % 60).append("秒").toString();
    }

    public static void announceCaloriesReached(int calories) {
        speak("恭喜你，已完成目标消耗" + calories + "千卡");
    }
}
