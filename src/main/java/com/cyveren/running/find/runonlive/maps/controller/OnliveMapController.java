package com.cyveren.running.find.runonlive.maps.controller;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.amap.api.maps.model.LatLng;
import com.cyveren.running.R;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.entity.KVEntry;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.find.runonlive.maps.entity.RunUserInfo;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Works for the maps of a race followed live: parses an entry's route ("lat:lon" points joined by
 * commas) and kilometre points ("label:lat:lon" joined by commas), filters the runners for the
 * map, loads one runner's info (/runlive/user) and sends a comment (/live/comment). Results go
 * back to the map through OnliveMapCallback.
 */
public class OnliveMapController {
    /**
     * Sex filter value that keeps everyone (0 female, 1 male).
     */
    public static final int SEX_ALL = 2;

    OnliveMapCallback listener;
    private final Context mContext;
    private final Gson mGson = new Gson();
    private int mSexFilter = SEX_ALL;
    private boolean mVideoFilter;
    /**
     * The entry whose kilometre markers drawRoute builds; null builds them for every entry.
     */
    private String mKmEntryId;
    private TextPaint mTextPaint;
    private int mMaxTextWidth;

    public OnliveMapController(OnliveMapCallback listener, Context context) {
        this.listener = listener;
        mContext = context;
    }

    public void setSexFilter(int sexFilter) {
        mSexFilter = sexFilter;
    }

    public void setVideoFilter(boolean videoFilter) {
        mVideoFilter = videoFilter;
    }

    /**
     * Chooses the entry whose kilometre markers the next drawRoute calls build (null: all).
     */
    public void loadKmMarkers(String entryId) {
        mKmEntryId = entryId;
    }

    /**
     * Parses one entry's route and kilometre points and hands them to the map: the line with the
     * points that frame it, then the start ("go") and finish ("end") and the kilometre points.
     */
    public void drawRoute(String route, String kmPoint, int color, String routeId) {
        if (listener == null) return;
        List<LatLng> points = new ArrayList<>();
        if (!TextUtils.isEmpty(route)) {
            for (String item : route.split(",")) {
                String[] values = item.trim().split(":");
                LatLng point = values.length >= 2 ? parseLatLng(values[0], values[1]) : null;
                if (point != null) points.add(point);
            }
        }
        listener.parseTrailSuccess(points, bounds(points), color, routeId);
        if (mKmEntryId != null && !TextUtils.equals(mKmEntryId, routeId)) return;
        Map<String, LatLng> startAndEnd = new LinkedHashMap<>();
        if (!points.isEmpty()) {
            startAndEnd.put("go", points.get(0));
            startAndEnd.put("end", points.get(points.size() - 1));
        }
        Map<String, LatLng> kmPoints = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(kmPoint)) {
            for (String item : kmPoint.split(",")) {
                String[] values = item.trim().split(":");
                LatLng point = values.length >= 3 ? parseLatLng(values[1], values[2]) : null;
                if (point != null) kmPoints.put(values[0], point);
            }
        }
        listener.parseMarkerDataSuccess(startAndEnd, kmPoints, routeId);
    }

    private static LatLng parseLatLng(String lat, String lon) {
        try {
            return new LatLng(Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The south-west and north-east corners of the box around the points; empty for no points.
     */
    private static List<LatLng> bounds(List<LatLng> points) {
        List<LatLng> result = new ArrayList<>();
        if (points.isEmpty()) return result;
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        result.add(new LatLng(south, west));
        result.add(new LatLng(north, east));
        return result;
    }

    /**
     * Keeps the runners that pass the sex and video filters and hands them to the map with the
     * signed-in user's own entry, which the filters don't take out.
     */
    public void loadUsers(List<RunUserInfo> users) {
        List<RunUserInfo> result = new ArrayList<>();
        RunUserInfo self = null;
        if (users != null) {
            for (RunUserInfo user : users) {
                if (user == null) continue;
                if (self == null && user.isMe()) self = user;
                if (mSexFilter != SEX_ALL && user.getSex() != mSexFilter) continue;
                if (mVideoFilter && user.getLive() != 1) continue;
                result.add(user);
            }
        }
        if (listener != null) listener.onFilterUserSuccess(result, self);
    }

    /**
     * Loads one runner's info for the runner card.
     */
    public void requestUserInfo(String accountId, String eventId, String entryId) {
        RequestParams params = new RequestParams();
        params.put("accountId", accountId);
        params.put("eventId", eventId);
        params.put("entryId", entryId);
        // Passes RunUserInfo to the listener on success; a failure produces no listener call.
        post(URLConstants.RUN_USER_INFO, params, RunUserInfo.class, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                // A null result is forwarded as null.
                onUserInfoLoaded((RunUserInfo) result);
            }

            public void onUserInfoLoaded(RunUserInfo info) {
                if (listener != null) {
                    listener.onGetUserInfoSuccess(info);
                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Stores a comment on the race; the map already shows it from the chat room.
     */
    public void sendComment(String content, String eventId, String userId) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("eventId", eventId);
        params.put("accountId", userId);
        // Both outcomes leave the controller untouched; only the cast in onSuccess acts, throwing
        // if result is not a KVEntry.
        post(URLConstants.RUN_INTERACT_COMMENT, params, KVEntry.class, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                onEntryLoaded((KVEntry) result);
            }

            public void onEntryLoaded(KVEntry result) {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * The number of lines the sender's name and text take in the map's comment list: 14dp text
     * over the screen width less 161dp.
     */
    public int buildCommentText(String name, String text) {
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics()));
            mMaxTextWidth = Math.max(1, mContext.getResources().getDisplayMetrics().widthPixels
                    - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 161, mContext.getResources().getDisplayMetrics()));
        }
        StaticLayout layout = new StaticLayout(name + " " + text, mTextPaint, mMaxTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
        return layout.getLineCount();
    }

    /**
     * The icon for the race's weather label; an unknown label gets the rain icon.
     */
    public int getWeatherIcon(String weather) {
        if (TextUtils.equals(weather, "晴")) {
            return R.drawable.run_record_wheather_sun;
        } else if (TextUtils.equals(weather, "多云") || TextUtils.equals(weather, "阴天")) {
            return R.drawable.run_record_weather_cloud;
        } else if (TextUtils.equals(weather, "轻霾") || TextUtils.equals(weather, "霾")) {
            return R.drawable.run_record_wheather_mai;
        }
        return R.drawable.run_record_weather_rain;
    }

    private void post(String path, RequestParams params, final Class<?> type, final NetCallback callback) {
        NetworkRequester.post(mContext, URLConstants.BASE_URL + path, params, new NetworkRequester.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("code") != 1) {
                    callback.onFailed(response.optString("msg"));
                    return;
                }
                Object data = response.opt("data");
                callback.onSuccess(data == null || data == JSONObject.NULL ? null : mGson.fromJson(data.toString(), type));
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        });
    }
}
