package com.cyveren.running.run.route;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyveren.running.common.core.RunningApplication;

/**
 * Hands out the route id, the local id under which one run's track and data are kept and
 * uploaded. While a run is going (the run service has registered with the application) the id of
 * that run is returned. An id made for a run about to start stays the same through the start
 * sequence (countdown, run screen, run service start), up to START_WINDOW_MS; after that, with no
 * run going, a new id is made.
 */
public class RouteProvider {
    private static final String PREFS_NAME = "run_route";
    private static final String KEY_ROUTE_ID = "route_id";
    private static final String KEY_CREATED = "route_created";
    private static final long START_WINDOW_MS = 2 * 60 * 1000L;
    /** The free run, RunningSetFragment.FREE_RUN_TYPE. */
    private static final int DEFAULT_RUN_TYPE = 0;

    public static synchronized String getRouteId() {
        RunningApplication app = RunningApplication.getInstance();
        SharedPreferences sp = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String routeId = sp.getString(KEY_ROUTE_ID, null);
        long now = System.currentTimeMillis();
        if (!TextUtils.isEmpty(routeId)) {
            long created = sp.getLong(KEY_CREATED, 0);
            if (app.checkIsRunning() || (now >= created && now - created < START_WINDOW_MS)) {
                return routeId;
            }
        }
        String userId = app.getLoginUserId();
        routeId = (TextUtils.isEmpty(userId) ? "" : userId + "_") + now;
        sp.edit().putString(KEY_ROUTE_ID, routeId).putLong(KEY_CREATED, now).apply();
        return routeId;
    }

    /**
     * The run type a run screen opened without a chosen type uses: the free run.
     */
    public static int getDefaultRunType() {
        return DEFAULT_RUN_TYPE;
    }
}
