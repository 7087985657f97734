package com.cyveren.running.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.core.TokenModel;
import com.cyveren.running.common.entity.AppConfigInfo;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.cyveren.running.common.entity.WeatherEntity;
import com.cyveren.running.dynamiclist.entity.DynamicEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user and the session around it, kept in the app's SharedPreferences as JSON: the
 * user, whether signed in, the first-launch flag, the run settings, the upload token, the last
 * place (position, city, province) and weather. Small counters that need not outlive the process
 * stay in memory.
 */
public final class UserManager {
    private static final String PREFS = "user_manager";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_APP_CONFIG = "app_config";
    private static final String KEY_TOKEN = "oss_token";
    private static final String KEY_LAT = "last_lat";
    private static final String KEY_LNG = "last_lng";
    private static final String KEY_CITY = "city";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_WEATHER = "weather";
    private static final String KEY_DYNAMICS = "pending_dynamics";

    private static final Gson sGson = new Gson();
    private static UserInfoEntity sUser;
    private static final Map<String, Object> sMessageCounts = new HashMap<>();
    private static final Map<String, Object> sApplyMessages = new HashMap<>();

    private UserManager() {
    }

    private static SharedPreferences prefs() {
        Context context = RunningApplication.getAppContext();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static void write(String key, Object value) {
        prefs().edit().putString(key, value == null ? null : sGson.toJson(value)).apply();
    }

    /**
     * The signed-in user as last saved, or null before any sign-in.
     */
    public static synchronized UserInfoEntity getCurrentUser() {
        if (sUser == null) {
            sUser = read(KEY_USER, UserInfoEntity.class);
        }
        return sUser;
    }

    public static synchronized void saveUser(UserInfoEntity user) {
        sUser = user;
        write(KEY_USER, user);
    }

    public static boolean isLoggedIn() {
        return prefs().getBoolean(KEY_LOGGED_IN, false) && getCurrentUser() != null;
    }

    public static void setLoggedIn(boolean loggedIn) {
        prefs().edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public static boolean isFirstLaunch() {
        return prefs().getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        prefs().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    /**
     * The run settings; the defaults of AppConfigInfo until the user or server saves some.
     */
    public static AppConfigInfo getAppConfigInfo() {
        AppConfigInfo info = read(KEY_APP_CONFIG, AppConfigInfo.class);
        return info == null ? new AppConfigInfo() : info;
    }

    public static void saveAppConfigInfo(AppConfigInfo info) {
        write(KEY_APP_CONFIG, info);
    }

    public static TokenModel getTokenModel() {
        return read(KEY_TOKEN, TokenModel.class);
    }

    public static void saveTokenModel(TokenModel model) {
        write(KEY_TOKEN, model);
    }

    /**
     * The last position the user was seen at, or null when none is saved.
     */
    public static LatLng getLastLocation() {
        SharedPreferences p = prefs();
        if (!p.contains(KEY_LAT) || !p.contains(KEY_LNG)) {
            return null;
        }
        return new LatLng(Double.longBitsToDouble(p.getLong(KEY_LAT, 0)),
                Double.longBitsToDouble(p.getLong(KEY_LNG, 0)));
    }

    public static void saveLocation(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        prefs().edit().putLong(KEY_LAT, Double.doubleToLongBits(latLng.latitude))
                .putLong(KEY_LNG, Double.doubleToLongBits(latLng.longitude)).apply();
    }

    public static String getCity() {
        return prefs().getString(KEY_CITY, "");
    }

    public static void saveCity(String city) {
        prefs().edit().putString(KEY_CITY, city).apply();
    }

    public static String getProvince() {
        return prefs().getString(KEY_PROVINCE, "");
    }

    public static void saveProvince(String province) {
        prefs().edit().putString(KEY_PROVINCE, province).apply();
    }

    public static WeatherEntity getWeather() {
        return read(KEY_WEATHER, WeatherEntity.class);
    }

    public static void saveWeather(WeatherEntity weather) {
        write(KEY_WEATHER, weather);
    }

    public static String getNickname() {
        UserInfoEntity user = getCurrentUser();
        return user == null ? "" : user.getNick();
    }

    /**
     * Unread counts by kind ("num_watermark", ...), kept while the process lives.
     */
    public static Map<String, Object> getMessageCounts() {
        return sMessageCounts;
    }

    public static Map<String, Object> getApplyMessageMap() {
        return sApplyMessages;
    }

    public static void clearApplyMessages() {
        sApplyMessages.clear();
    }

    /**
     * Forgets the user and the session; the first-launch flag and settings stay.
     */
    public static synchronized void clear() {
        sUser = null;
        sMessageCounts.clear();
        sApplyMessages.clear();
        prefs().edit().remove(KEY_USER).remove(KEY_LOGGED_IN).remove(KEY_TOKEN).apply();
    }

    // ---- dynamics posted from this device that the server has not yet confirmed ----

    private static List<DynamicEntity> readDynamics() {
        String json = prefs().getString(KEY_DYNAMICS, null);
        List<DynamicEntity> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = sGson.fromJson(json, new TypeToken<List<DynamicEntity>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<DynamicEntity>() : list;
    }

    private static void writeDynamics(List<DynamicEntity> list) {
        prefs().edit().putString(KEY_DYNAMICS, sGson.toJson(list)).apply();
    }

    /**
     * Keeps a dynamic being sent, so the lists can show it until the server has it; one with the
     * same id is replaced.
     */
    public static synchronized void saveDynamic(DynamicEntity entity) {
        if (entity == null) {
            return;
        }
        List<DynamicEntity> list = readDynamics();
        for (Iterator<DynamicEntity> it = list.iterator(); it.hasNext(); ) {
            DynamicEntity item = it.next();
            if (item.getId() != null && item.getId().equals(entity.getId())) {
                it.remove();
            }
        }
        list.add(0, entity);
        writeDynamics(list);
    }

    /**
     * Stores the send state (DynamicStatusSpec) of one of the user's kept dynamics.
     */
    public static synchronized void saveDynamicStatus(String accountId, String id, int status) {
        List<DynamicEntity> list = readDynamics();
        for (DynamicEntity item : list) {
            if (TextUtils.equals(item.getId(), id) && TextUtils.equals(item.getAccountId(), accountId)) {
                item.setVersionFlag(status);
            }
        }
        writeDynamics(list);
    }

    /**
     * Drops a kept dynamic once the server has it.
     */
    public static synchronized void removeDynamic(String id) {
        List<DynamicEntity> list = readDynamics();
        for (Iterator<DynamicEntity> it = list.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().getId(), id)) {
                it.remove();
            }
        }
        writeDynamics(list);
    }

    /**
     * The signed-in user's kept dynamics, newest first.
     */
    public static synchronized List<DynamicEntity> getCachedDynamics() {
        List<DynamicEntity> result = new ArrayList<>();
        UserInfoEntity user = getCurrentUser();
        if (user == null) {
            return result;
        }
        for (DynamicEntity item : readDynamics()) {
            if (TextUtils.equals(item.getAccountId(), user.getId())) {
                result.add(item);
            }
        }
        return result;
    }
}
