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
import com.cyveren.running.group.entity.ApplyMessageEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.rong.imkit.ContactsEntity;
import io.rong.imkit.PPEventEntity;
import io.rong.imkit.PPLivePushEntity;
import io.rong.imkit.PPMessageEntity;
import io.rong.imkit.RongConstants;
import io.rong.imkit.WaterMarkEntity;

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
    private static final String KEY_LIVE_PUSHES = "live_pushes";
    private static final String KEY_MARATHON_EVENT_ID = "marathon_event_id";

    private static final Gson sGson = new Gson();
    private static UserInfoEntity sUser;
    private static final Map<String, Object> sMessageCounts = new HashMap<>();
    private static final Map<String, Object> sApplyMessages = new HashMap<>();
    /** The last IM notice of each kind, by object name ("PP:TxtMsg", "EVENT:TxtMsg", "REGF:TxtMsg"). */
    private static final Map<String, Object> sCacheMap = new HashMap<>();

    static {
        resetCounts();
    }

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

    public static synchronized void clearApplyMessages() {
        sApplyMessages.remove(RongConstants.GroupApply);
        sApplyMessages.put(RongConstants.NUM_APPLYMESSAGE, 0);
    }

    /** The badges unbox their counts, so every count starts at 0. */
    private static void resetCounts() {
        sMessageCounts.put(RongConstants.NUM_PPMESSAGE, 0);
        sMessageCounts.put(RongConstants.NUM_WATERMARK, 0);
        sApplyMessages.put(RongConstants.NUM_APPLYMESSAGE, 0);
    }

    private static void increment(Map<String, Object> counts, String key) {
        Object value = counts.get(key);
        counts.put(key, (value instanceof Integer ? (Integer) value : 0) + 1);
    }

    /**
     * Forgets the user and the session; the first-launch flag and settings stay.
     */
    public static synchronized void clear() {
        sUser = null;
        sMessageCounts.clear();
        sApplyMessages.clear();
        sCacheMap.clear();
        resetCounts();
        prefs().edit().remove(KEY_USER).remove(KEY_LOGGED_IN).remove(KEY_TOKEN).remove(KEY_LIVE_PUSHES).apply();
    }

    // ---- IM notices received (the RongIM dispatchers hand each parsed one here) ----

    /**
     * The last notice of each kind, by object name; "REGF:TxtMsg" holds the list of contacts
     * who registered.
     */
    public static Map<String, Object> getCacheMap() {
        return sCacheMap;
    }

    /** A praise or comment notice: the feed banner shows the last one and the unread count. */
    public static synchronized void handleParsedEntity(PPMessageEntity entity) {
        if (entity == null) {
            return;
        }
        sCacheMap.put(RongConstants.OBJ_PPMESSAGE, entity);
        increment(sMessageCounts, RongConstants.NUM_PPMESSAGE);
    }

    /** A live-run push: kept as the newest of the pushes, replacing an older one of its event. */
    public static synchronized void handleParsedEntity(PPLivePushEntity entity) {
        if (entity == null) {
            return;
        }
        List<PPLivePushEntity> list = getLivePushList();
        for (Iterator<PPLivePushEntity> it = list.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().getEventId(), entity.getEventId())) {
                it.remove();
            }
        }
        list.add(entity);
        writeLivePushes(list);
    }

    /** A marathon event notice: the find tab flags the last one. */
    public static synchronized void handleParsedEntity(PPEventEntity entity) {
        saveEventEntity(entity);
    }

    /** Someone asked to join one of the user's groups: the group screen shows a count. */
    public static synchronized void handleParsedEntity(ApplyMessageEntity entity) {
        if (entity == null) {
            return;
        }
        sApplyMessages.put(RongConstants.GroupApply, entity);
        increment(sApplyMessages, RongConstants.NUM_APPLYMESSAGE);
    }

    /** A phone contact registered: the contact list marks them and the badge counts them. */
    @SuppressWarnings("unchecked")
    public static synchronized void handleParsedEntity(ContactsEntity entity) {
        if (entity == null) {
            return;
        }
        List<ContactsEntity> contacts = (List<ContactsEntity>) sCacheMap.get(RongConstants.ContactsMessage);
        if (contacts == null) {
            contacts = new ArrayList<>();
            sCacheMap.put(RongConstants.ContactsMessage, contacts);
        }
        contacts.add(entity);
        increment(sMessageCounts, RongConstants.NUM_CONTACTS);
    }

    /** A new watermark is available: the feed tab bar shows a dot. */
    public static synchronized void handleParsedEntity(WaterMarkEntity entity) {
        if (entity == null) {
            return;
        }
        increment(sMessageCounts, RongConstants.NUM_WATERMARK);
    }

    /** The watermark dot was seen. */
    public static synchronized void resetWatermarkFlag() {
        sMessageCounts.put(RongConstants.NUM_WATERMARK, 0);
    }

    /** The notice list was opened: the banner's notice and count are done with. */
    public static synchronized void markNoticeRead() {
        sCacheMap.remove(RongConstants.OBJ_PPMESSAGE);
        sMessageCounts.put(RongConstants.NUM_PPMESSAGE, 0);
    }

    /** Keeps the last marathon event notice under "EVENT:TxtMsg"; null forgets it. */
    public static synchronized void saveEventEntity(PPEventEntity entity) {
        if (entity == null) {
            sCacheMap.remove(RongConstants.OBJ_PPEVENT);
        } else {
            sCacheMap.put(RongConstants.OBJ_PPEVENT, entity);
        }
    }

    /** The live-run pushes kept, oldest first (the newest is the last). */
    public static synchronized List<PPLivePushEntity> getLivePushList() {
        String json = prefs().getString(KEY_LIVE_PUSHES, null);
        List<PPLivePushEntity> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = sGson.fromJson(json, new TypeToken<List<PPLivePushEntity>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<PPLivePushEntity>() : list;
    }

    private static void writeLivePushes(List<PPLivePushEntity> list) {
        prefs().edit().putString(KEY_LIVE_PUSHES, sGson.toJson(list)).apply();
    }

    /**
     * Stores a kept push again after a screen changed it (hidden on the find or feed tab); it
     * keeps its place in the list.
     */
    public static synchronized void saveLivePushEntity(PPLivePushEntity entity) {
        if (entity == null) {
            return;
        }
        List<PPLivePushEntity> list = getLivePushList();
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getEventId(), entity.getEventId())) {
                list.set(i, entity);
                found = true;
            }
        }
        if (!found) {
            list.add(entity);
        }
        writeLivePushes(list);
    }

    /** The marathon event the user is about to run. */
    public static void saveMarathonEventId(String eventId) {
        prefs().edit().putString(KEY_MARATHON_EVENT_ID, eventId).apply();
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
