/*
 * Keeps app state in Android SharedPreferences, with one preferences file per item and the item's
 * name usually serving as both the file name and the entry key. The user, token, run info,
 * history, weather, location and run count are stored as JSON text made by Gson; run record data
 * is written with fastjson and read back with Gson. Flags and counters are stored as plain values.
 * Some methods take a Context and others use the application instance, and the JSON saves are
 * synchronized and use commit, while most simple flags use apply.
 */
package com.cyveren.running.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cyveren.running.bean.RunCount;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.entities.AppConfigInfo;
import com.cyveren.running.entities.CurrentLocationInfo;
import com.cyveren.running.entities.RunInfo;
import com.cyveren.running.entities.TokenInfo;
import com.cyveren.running.entities.User;
import com.cyveren.running.entities.WeatherInfo;
import com.cyveren.running.run.RunRecordData;
import com.cyveren.running.run.SavedData;

import java.util.Locale;

/**
 * 操作SharedPreferences 封装
 *
 */
public class SharedPreferenceUtils {

    /**
     * Each constant names both a preferences file and the entry inside it. Changing one leaves
     * data already stored under the old name unread.
     */
    private static final String USER_INFO = "user_info";
    private static final String APP_CONFIG_INFO = "appConfig";

    private static final String RUN_INFO = "runInfo";

    private static final String RUN_RECORD_DATA = "runRecordData";

    private static final String RUN_HISTORY = "savedData";

    private static final String TOKEN_INFO = "token_info";

    private static final String RUN_STATUS = "run_status";

    private static final String FIRST_RUN = "run_first";

    private static final String WEATHER_INFO = "weatherInfo";

    private static final String CURRENT_LOCATION_INFO = "currentLocationInfo";

    private static final String UNREAD_CONVERSATION_COUNT = "UnreadConversationCount";
    private static final String RUN_COUNT = "runCount";
    private static final String LANGUAGE = "lang";
    /**
     * LANGUAGE names the file and LANGUAGE_KEY the entry in it; this is the only constant pair
     * where file and entry differ.
     */
    private static final String LANGUAGE_KEY = "language";


    /**
     * commit writes synchronously, so the removal is on disk before this returns.
     */
    public static void clearUserData(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.remove(USER_INFO);
        editor.commit();
    }

    /**
     * With nothing stored, the default is an empty string, which Gson turns into null, so callers
     * get null when no user has been saved.
     */
    public static User getUserData(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        String output = mPrefs.getString(USER_INFO, "");
        Gson gson = new Gson();
        return gson.fromJson(output, User.class);
    }

    /**
     * Like the other synchronized save methods, this locks on the class, so two such saves do not
     * run their edits at the same time. Reads take no lock.
     */
    public synchronized static void saveUserData(Context context, User userInfo) {
        SharedPreferences mPrefs = context.getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        Gson gson = new Gson();
        editor.putString(USER_INFO, gson.toJson(userInfo));
        editor.commit();
    }


    /**
     * Uses the application's base context, so callers need no Context of their own.
     */
    public synchronized static void saveAppConfigInfo(AppConfigInfo appConfigInfo) {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                APP_CONFIG_INFO, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(APP_CONFIG_INFO, gson.toJson(appConfigInfo));
        editor.commit();
    }


    /**
     * Never returns null when nothing is stored. On the first read it creates a default
     * AppConfigInfo, saves it and returns it, so later reads parse the stored copy.
     */
    public static AppConfigInfo getAppConfigInfo() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                APP_CONFIG_INFO, Activity.MODE_PRIVATE);
        String output = sharedPreferences.getString(APP_CONFIG_INFO, "");

        AppConfigInfo appConfigInfo = null;
        if (TextUtils.isEmpty(output)){
            appConfigInfo = new AppConfigInfo();
            saveAppConfigInfo(appConfigInfo);
        }else{
            Gson gson = new Gson();
            appConfigInfo = gson.fromJson(output,AppConfigInfo.class);
        }

        return appConfigInfo;
    }


    /**
     * True when the saved language is "en"; otherwise the answer comes from the device language.
     */
    public static boolean isEnglish() {
        String lang = getLanguage();
        if ("en".equals(lang)) {
            return true;
        } else {
            Resources resources = RunningApplication.getInstance().getBaseContext().getResources();
            Configuration config = resources.getConfiguration();
            Locale sysLocale = config.locale;
            // getDefault is static, so config.locale plays no part; the check uses the default
            // Locale's language code.
            String currentLanguage = sysLocale.getDefault().getLanguage();
            return currentLanguage.equals("en");
        }
    }

    /**
     * Returns an empty string when no language has been saved.
     */
    public static String getLanguage() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                LANGUAGE, Activity.MODE_PRIVATE);
        return sharedPreferences.getString(LANGUAGE_KEY, "");
    }

    public synchronized static void saveRunInfo(RunInfo runInfo) {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                RUN_INFO, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(RUN_INFO, gson.toJson(runInfo));
        editor.commit();
    }


    /**
     * Unlike getUserData, an empty store returns null directly without calling Gson.
     */
    public static RunInfo getRunInfo() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(RUN_INFO, Activity.MODE_PRIVATE);
        String output = sharedPreferences.getString(RUN_INFO, "");
        if (TextUtils.isEmpty(output)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(output, RunInfo.class);
        }
    }


    /**
     * Removes only the run info entry, after which getRunInfo returns null.
     */
    public static void clearRunInfo(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(RUN_INFO,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.remove(RUN_INFO);
        editor.commit();
    }

    /**
     * 保存运动轨迹等相关的数据
     */
    public synchronized static boolean saveRunRecordData(RunRecordData runRecordData) {

        Gson gson = new GsonBuilder().setPrettyPrinting().serializeSpecialFloatingPointValues().create();


        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                RUN_RECORD_DATA, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        try {
            // Written with fastjson but read back with Gson in getRunRecordData, so field names
            // must map the same way in both libraries. If serialization throws, the trace is
            // printed, nothing is put, and commit still runs on an edit with no changes.
            String value = JSON.toJSONString(runRecordData);
            editor.putString(RUN_RECORD_DATA, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns commit's result, which is false when the write to disk fails.
        return editor.commit();
    }

    /**
     * Returns null when nothing is stored or when Gson cannot parse the text; the parse error is
     * printed and swallowed.
     */
    public static RunRecordData getRunRecordData() {
        Gson gson = new GsonBuilder().setPrettyPrinting().serializeSpecialFloatingPointValues().create();
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(RUN_RECORD_DATA, Activity.MODE_PRIVATE);
        String output = sharedPreferences.getString(RUN_RECORD_DATA, "");
        try {
            if (TextUtils.isEmpty(output)) {
                return null;
            } else {
                return gson.fromJson(output, RunRecordData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean clearRunRecordData() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(RUN_RECORD_DATA, Activity.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.remove(RUN_RECORD_DATA);
        return editor.commit();
    }

    /**
     * Replaces the whole stored history with the given object, so callers must pass the full
     * history rather than a single new run.
     */
    public synchronized static void saveRunHistory(SavedData savedData) {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                RUN_HISTORY, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(RUN_HISTORY, gson.toJson(savedData));
        editor.commit();
    }


    /**
     * With nothing stored this returns a new empty SavedData instead of null.
     */
    public static SavedData getRunHistory() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(RUN_HISTORY, Activity.MODE_PRIVATE);
        String output = sharedPreferences.getString(RUN_HISTORY, "");
        if (TextUtils.isEmpty(output)) {
            return new SavedData();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(output, SavedData.class);
        }
    }


    /**
     * Removes only the history entry; getRunHistory then returns an empty SavedData.
     */
    public static void clearRunHistory(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(RUN_HISTORY,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.remove(RUN_HISTORY);
        editor.commit();
    }


    public static void clearTokenData(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(TOKEN_INFO,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.remove(TOKEN_INFO);
        editor.commit();
    }

    /**
     * As with getUserData, Gson turns the empty default into null when no token has been saved.
     */
    public static TokenInfo getTokenData(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(TOKEN_INFO,
                Context.MODE_PRIVATE);
        String output = mPrefs.getString(TOKEN_INFO, "");
        Gson gson = new Gson();
        return gson.fromJson(output, TokenInfo.class);
    }

    public synchronized static void saveTokenData(Context context, TokenInfo tokenInfo) {
        SharedPreferences mPrefs = context.getSharedPreferences(
                TOKEN_INFO, Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        Gson gson = new Gson();
        editor.putString(TOKEN_INFO, gson.toJson(tokenInfo));
        editor.commit();
    }


    /**
     * Returns 0 when no status has been saved.
     */
    public static int getRunStatus(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(RUN_STATUS,
                Context.MODE_PRIVATE);
        return mPrefs.getInt(RUN_STATUS, 0);

    }


    /**
     * Uses commit, so the status is on disk before this returns.
     */
    public synchronized static void saveRunStatus(Context context, int status) {
        SharedPreferences mPrefs = context.getSharedPreferences(RUN_STATUS,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.putInt(RUN_STATUS, status);
        editor.commit();
    }


    /**
     * Returns true until setFirstRun stores a different value.
     */
    public static boolean getFirstRun(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(FIRST_RUN,
                Context.MODE_PRIVATE);
        return mPrefs.getBoolean(FIRST_RUN, true);
    }


    public synchronized static void setFirstRun(Context context,
                                                boolean isFirst) {
        SharedPreferences mPrefs = context.getSharedPreferences(
                FIRST_RUN, Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.putBoolean(FIRST_RUN, isFirst);
        editor.commit();
    }


    /**
     * Stores the whole weather object as one JSON string, replacing any earlier one.
     */
    public synchronized static void saveWeather(WeatherInfo weather) {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                WEATHER_INFO, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(WEATHER_INFO, gson.toJson(weather));
        editor.commit();
    }


    /**
     * Returns null when nothing is stored.
     */
    public static WeatherInfo getWeatherInfo() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(WEATHER_INFO, Activity.MODE_PRIVATE);
        String output = sharedPreferences.getString(WEATHER_INFO, "");
        if (TextUtils.isEmpty(output)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(output, WeatherInfo.class);
        }
    }

    public static void clearWeatherInfo(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(WEATHER_INFO,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.remove(WEATHER_INFO);
        editor.commit();
    }


    /**
     * apply writes to disk in the background and returns at once, but later reads in the same
     * process already see the new value.
     */
    public static void setFirstInstall(Context context, boolean firstInstall) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_install",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_install", firstInstall);
        editor.apply();
    }

    /**
     * Returns true when the flag has never been set.
     */
    public static boolean getFirstInstall(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_install",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("first_install", true);

    }


    public static void setFirstStatement(Context context, boolean firstStatement) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_statement",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_statement", firstStatement);
        editor.apply();
    }

    /**
     * Returns true when the flag has never been set.
     */
    public static boolean getFirstStatement(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("first_statement",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("first_statement", true);

    }


    public static void setYinDaoNum(Context context, int yindaonum) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("yindaonum",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("yindaonum", yindaonum);
        editor.apply();
    }

    /**
     * Returns 6 when no value has been saved.
     */
    public static int getYinDaoNum(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("yindaonum",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt("yindaonum", 6);
    }



    public static void setYinDao2(Context context, boolean showYinDao2) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("yindao2",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("yindao2", showYinDao2);
        editor.apply();
    }

    /**
     * Returns true when the flag has never been set; getYinDao3 behaves the same way for its own
     * file.
     */
    public static boolean getYinDao2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("yindao2",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("yindao2", true);
    }


    public static void setYinDao3(Context context, boolean showYinDao3) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("yindao3",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("yindao3", showYinDao3);
        editor.apply();
    }

    public static boolean getYinDao3(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("yindao3",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("yindao3", true);
    }






    public static void setAppUrl(Context context, int type) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_url_type",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("app_url_type", type);
        editor.apply();
    }

    /**
     * Returns 0 when no type has been saved.
     */
    public static int getAppUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_url_type",
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt("app_url_type", 0);
    }







    /**
     * The key names the preferences file and also prefixes the entry. For example, key "abc"
     * writes the entry "abctalk_count" in the file "abc", so every key gets its own file.
     */
    public static void setTalkCount(Context context, String key, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key + "talk_count", count);
        editor.apply();
    }

    public static int getTalkCount(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // Returns 3 for a key that has never been set.
        return sharedPreferences.getInt(key + "talk_count", 3);
    }



    /**
     * Uses the same per-key file as the talk count, under the key followed by "talk_bg".
     */
    public static void setTalkBg(Context context, String key,  String bg) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key + "talk_bg", bg);
        editor.apply();
    }

    public static String getTalkBg(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // Returns an empty string when no background has been saved.
        return sharedPreferences.getString(key + "talk_bg", "");
    }


    public static void saveAppDownLoadUrl(Context context, String downloadUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_download_url",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_download_url", downloadUrl);
        editor.apply();
    }


    public static String getAppDownLoadUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_download_url",
                Context.MODE_PRIVATE);
        // Returns an empty string when no URL has been saved.
        return sharedPreferences.getString("app_download_url", "");
    }


    /**
     * Stores the whole location object as one JSON string, replacing any earlier one.
     */
    public synchronized static void saveCurrentLocation(CurrentLocationInfo currentLocationInfo) {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                CURRENT_LOCATION_INFO, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(CURRENT_LOCATION_INFO, gson.toJson(currentLocationInfo));
        editor.commit();
    }


    /**
     * Returns null when nothing is stored.
     */
    public static CurrentLocationInfo getCurrentLocation() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                CURRENT_LOCATION_INFO, Activity.MODE_PRIVATE);
        String output = sharedPreferences.getString(CURRENT_LOCATION_INFO, "");
        if (TextUtils.isEmpty(output)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(output, CurrentLocationInfo.class);
        }
    }


    public static void clearCurrentLocation(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(CURRENT_LOCATION_INFO,
                Context.MODE_PRIVATE);
        Editor editor = mPrefs.edit();
        editor.remove(CURRENT_LOCATION_INFO);
        editor.commit();
    }


    /**
     * @param addCount 增加的数
     */
    public static void addUnreadConversationCount(Context context, int addCount) {
        // Reads the current value through getUnreadConversationCount, which turns a negative value
        // into 0, and then adds to it. For example, a stored 2 plus 3 writes 5.
        SharedPreferences sharedPreferences = context.getSharedPreferences(UNREAD_CONVERSATION_COUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(UNREAD_CONVERSATION_COUNT, getUnreadConversationCount(context) + addCount);
        editor.apply();
    }

    /**
     * @param deleteCount 减少的数
     */
    public static void deleteUnreadConversationCount(Context context, int deleteCount) {
        // There is no lower bound here. A stored 2 minus 5 writes -3; the next
        // getUnreadConversationCount sees -3, resets the store to 0 and returns 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences(UNREAD_CONVERSATION_COUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(UNREAD_CONVERSATION_COUNT, (getUnreadConversationCount(context)) - deleteCount);
        editor.apply();
    }

    public static void setUnreadConversationCount(Context context, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UNREAD_CONVERSATION_COUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(UNREAD_CONVERSATION_COUNT, count);
        editor.apply();
    }


    public static int getUnreadConversationCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UNREAD_CONVERSATION_COUNT,
                Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(UNREAD_CONVERSATION_COUNT, 0);
        // A negative stored value is corrected in storage as well as in the value returned.
        if (count<0){
            setUnreadConversationCount(context,0);
            count = 0;
        }
        return count;
    }


    /**
     * After the removal, reads return the default of 0.
     */
    public static void clearUnreadConversationCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(UNREAD_CONVERSATION_COUNT,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(UNREAD_CONVERSATION_COUNT);
        editor.commit();
    }



    public synchronized static void saveRunCount(RunCount runCount) {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                RUN_COUNT, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(RUN_COUNT, gson.toJson(runCount));
        editor.commit();
    }


    /**
     * Returns null when nothing is stored.
     */
    public static RunCount getRunCount() {
        SharedPreferences sharedPreferences = RunningApplication.getInstance().getBaseContext().getSharedPreferences(
                RUN_COUNT, Activity.MODE_PRIVATE);
        String output = sharedPreferences.getString(RUN_COUNT, "");
        if (TextUtils.isEmpty(output)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(output, RunCount.class);
        }
    }

    /**
     * Takes a Context, while saveRunCount uses the application instance. Both open the file named
     * by RUN_COUNT, so they act on the same data when the context belongs to this app.
     */
    public static void clearRunCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RUN_COUNT,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(RUN_COUNT);
        editor.commit();
    }

}
