package com.cyveren.running.run.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.cyveren.running.common.constants.URLConstants;
import com.cyveren.running.common.network.NetCallback;
import com.cyveren.running.common.network.NetworkRequester;
import com.cyveren.running.common.utils.UserManager;
import com.cyveren.running.run.entity.ClosePathEntity;
import com.cyveren.running.run.server.beans.RealRunBean;
import com.cyveren.running.run.server.beans.RealRunBeanDao;
import com.cyveren.running.run.server.beans.RunAssistBean;
import com.cyveren.running.run.server.recorder.RunRecorder;
import com.cyveren.running.run.service.RunDataListener;
import com.cyveren.running.run.service.RunStateListener;
import com.cyveren.running.run.voice.VoiceAnnouncer;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The run screen's work besides the map itself: parsing a planned race route and its markers,
 * reading back the points of a run being continued, building the run's trail lines, closing a path
 * live (/runlive/close), asking for the location permission, and keeping the run's weather.
 */
public class RunController {
    /** Request code of the location permission request. */
    public static final int REQUEST_LOCATION_PERMISSION = 0x31;
    private static final int TRAIL_COLOR = Color.parseColor("#67e508");
    private static final int TRAIL_WIDTH = 20;

    private final Context context;
    private RunDataListener dataListener;
    RunStateListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RunController(Context context, RunDataListener dataListener, RunStateListener stateListener) {
        this.context = context;
        this.dataListener = dataListener;
        this.listener = stateListener;
    }

    /**
     * A planned route: route is "lat:lon" points joined by commas, kmPoint "label:lat:lon" kilometre
     * points joined by commas, lineColor a hex colour (with or without '#'). The route goes to the
     * screen with its colour, then its start ("go"), finish ("end") and kilometre markers.
     */
    public void parseTrail(String route, String kmPoint, String lineColor) {
        if (dataListener == null) {
            return;
        }
        final List<LatLng> points = parseRoute(route);
        final Map<String, LatLng> startAndEnd = new LinkedHashMap<>();
        if (!points.isEmpty()) {
            startAndEnd.put("go", points.get(0));
            startAndEnd.put("end", points.get(points.size() - 1));
        }
        final Map<String, LatLng> kmPoints = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(kmPoint)) {
            for (String item : kmPoint.split(",")) {
                String[] values = item.trim().split(":");
                LatLng point = values.length >= 3 ? parseLatLng(values[1], values[2]) : null;
                if (point != null) {
                    kmPoints.put(values[0], point);
                }
            }
        }
        // The screen is called from onCreate before its map exists: the results reach it once
        // the layout is made, as restoreRun's do.
        final int color = parseColor(lineColor);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dataListener != null) {
                    dataListener.parseTrailSuccess(points, new ArrayList<LatLng>(), color);
                    dataListener.parseMarkerDataSuccess(startAndEnd, kmPoints);
                }
            }
        });
    }

    /** The points of a route of "lat:lon" points joined by commas; a damaged point is left out. */
    public static List<LatLng> parseRoute(String route) {
        List<LatLng> points = new ArrayList<>();
        if (!TextUtils.isEmpty(route)) {
            for (String item : route.split(",")) {
                String[] values = item.trim().split(":");
                LatLng point = values.length >= 2 ? parseLatLng(values[0], values[1]) : null;
                if (point != null) {
                    points.add(point);
                }
            }
        }
        return points;
    }

    private static LatLng parseLatLng(String lat, String lon) {
        try {
            return new LatLng(Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parseColor(String lineColor) {
        if (!TextUtils.isEmpty(lineColor)) {
            try {
                return Color.parseColor(lineColor.startsWith("#") ? lineColor : "#" + lineColor);
            } catch (IllegalArgumentException ignored) {
                // an unreadable colour falls back to the trail colour
            }
        }
        return TRAIL_COLOR;
    }

    /**
     * Reads back, off the main thread, the points recorded so far for the run being continued and
     * hands them to the screen in the order they were recorded. With no run, an empty list.
     */
    public void restoreRun(final RunAssistBean run) {
        if (run == null || TextUtils.isEmpty(run.getRunId())) {
            if (dataListener != null) {
                dataListener.onLoadCachePointsSuccess(new ArrayList<LatLng>());
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RealRunBean> beans = RunRecorder.getDaoSession(context).getRealRunBeanDao().queryBuilder()
                        .where(RealRunBeanDao.Properties.RunId.eq(run.getRunId()))
                        .orderAsc(RealRunBeanDao.Properties.PointTime).list();
                final List<LatLng> points = new ArrayList<>();
                for (RealRunBean bean : beans) {
                    points.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataListener != null) {
                            dataListener.onLoadCachePointsSuccess(points);
                        }
                    }
                });
            }
        }).start();
    }

    /** The trail of the points run so far. */
    public PolylineOptions buildTrail(List<LatLng> points) {
        return new PolylineOptions().addAll(points).width(TRAIL_WIDTH).color(TRAIL_COLOR).zIndex(10);
    }

    /** The piece of trail from the last drawn point to the new one. */
    public PolylineOptions buildSegment(LatLng from, LatLng to) {
        return new PolylineOptions().add(from, to).width(TRAIL_WIDTH).color(TRAIL_COLOR).zIndex(10);
    }

    /**
     * Asks for the location permission when it is not granted; when it is, the location itself is
     * off, so the system's location settings are opened.
     */
    public void requestGpsPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Ends the path live of the run. toFinish and withData (whether the run ends too, and is
     * saved) go back to the screen with the answer.
     */
    public void closePathLive(boolean toFinish, boolean withData, String userId, String liveId) {
        final NetCallback callback = new ClosePathCallback(this, toFinish, withData);
        RequestParams params = new RequestParams();
        params.put("accountId", userId);
        params.put("liveId", liveId);
        NetworkRequester.post(context, URLConstants.BASE_URL + URLConstants.RUN_LIVE_PATH_CLOSE, params,
                new NetworkRequester.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response.optInt("code") == 1) {
                            JSONObject data = response.optJSONObject("data");
                            callback.onSuccess(data == null ? new ClosePathEntity()
                                    : new Gson().fromJson(data.toString(), ClosePathEntity.class));
                        } else {
                            callback.onFailed(response.optString("msg"));
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        callback.onFailed(error);
                    }
                });
    }

    /** Warns of the heat or cold of the run's weather when voice announcing is on. */
    public void updateTemperature(String temperature) {
        if (TextUtils.isEmpty(temperature) || !UserManager.getAppConfigInfo().isVoiceAnounce()) {
            return;
        }
        try {
            VoiceAnnouncer.announceTemperature(Math.round(Float.parseFloat(temperature.trim())));
        } catch (NumberFormatException ignored) {
            // a temperature that is not a number is not spoken
        }
    }

    /** Keeps the weather and city with the run in progress, so they are saved with it. */
    public void saveWeather(RunAssistBean run, String weather, String temperature, String city) {
        if (run == null) {
            return;
        }
        run.setWeather(weather);
        run.setTemperature(temperature);
        if (!TextUtils.isEmpty(city)) {
            run.setCity(city);
        }
        RunRecorder.getDaoSession(context).getRunAssistBeanDao().insertOrReplace(run);
    }

    public void destroy() {
        dataListener = null;
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Callback for the close-path request. Both flags go back to the listener unchanged.
     */
    static class ClosePathCallback implements NetCallback {
        final RunController controller;
        final boolean toFinish;
        final boolean withData;

        ClosePathCallback(RunController controller, boolean toFinish, boolean withData) {
            this.controller = controller;
            this.toFinish = toFinish;
            this.withData = withData;
        }

        @Override
        public void onSuccess(Object o) {
            // The result must be a ClosePathEntity, or the cast throws.
            handleClosePath((ClosePathEntity) o);
        }

        public void handleClosePath(ClosePathEntity closePathEntity) {
            // With no listener, the result is dropped.
            if (controller.listener != null) {
                controller.listener.onClosePathLiveSuccess(toFinish, withData, closePathEntity);
            }
        }

        @Override
        public void onFailed(String errorMsg) {
            if (controller.listener != null) {
                controller.listener.onCloseFailed(toFinish, withData);
            }
        }
    }
}
