package com.cyveren.running.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.run.entity.RunSumRequestEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload state of the runs recorded on this device (one row per route id). A route is marked
 * once the server has accepted its summary. A row may also keep the run's summary (data, as
 * JSON) and its user, so runs not uploaded yet can be listed and sent again.
 */
public class RouteDbHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "route.db";
    static final int DB_VERSION = 1;
    private static RouteDbHelper sInstance;
    private static Context sContext;

    RouteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    static synchronized SQLiteDatabase db() {
        // One helper per application object (a new one only where the process starts a new application).
        if (sInstance == null || sContext != RunningApplication.getInstance()) {
            sContext = RunningApplication.getInstance();
            sInstance = new RouteDbHelper(sContext);
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE route (id TEXT PRIMARY KEY, running_id TEXT, uploaded INTEGER DEFAULT 0,"
                + " account_id TEXT, data TEXT)");
        db.execSQL("CREATE TABLE route_km (route_id TEXT, km_num INTEGER, running_id TEXT, uploaded INTEGER DEFAULT 0,"
                + " account_id TEXT, data TEXT, PRIMARY KEY (route_id, km_num))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Marks the route's summary as uploaded (adding its row when it is not there yet). */
    public static void markRouteUploaded(String routeId) {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        upsertRoute(routeId, values);
    }

    /** Stores the running id the server gave the route (adding its row when it is not there yet). */
    public static void updateRunningId(String routeId, String runningId) {
        ContentValues values = new ContentValues();
        values.put("running_id", runningId);
        upsertRoute(routeId, values);
    }

    /** Keeps the run's summary with its user, under its local id, until it is uploaded. */
    public static void saveRun(RunSumRequestEntity run) {
        ContentValues values = new ContentValues();
        values.put("account_id", run.getAccountId());
        values.put("data", new Gson().toJson(run));
        upsertRoute(run.getLocalId(), values);
    }

    /** Writes the values into the route's row, adding the row when it is not there yet. */
    private static void upsertRoute(String routeId, ContentValues values) {
        SQLiteDatabase db = db();
        if (db.update("route", values, "id = ?", new String[]{routeId}) == 0) {
            values.put("id", routeId);
            db.insert("route", null, values);
        }
    }

    /** The kept summary of the route, or null when none is kept. */
    public static RunSumRequestEntity getRun(String routeId) {
        Cursor cursor = db().query("route", new String[]{"data"}, "id = ?", new String[]{routeId},
                null, null, null);
        try {
            return cursor.moveToFirst() ? parse(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** The kept summaries of the user's runs the server has not accepted yet. */
    public static List<RunSumRequestEntity> getUnuploadedRuns(String accountId) {
        List<RunSumRequestEntity> runs = new ArrayList<>();
        Cursor cursor = db().query("route", new String[]{"data"},
                "uploaded = 0 AND data IS NOT NULL AND account_id = ?", new String[]{accountId},
                null, null, "rowid DESC");
        try {
            while (cursor.moveToNext()) {
                RunSumRequestEntity run = parse(cursor.getString(0));
                if (run != null) {
                    runs.add(run);
                }
            }
        } finally {
            cursor.close();
        }
        return runs;
    }

    private static RunSumRequestEntity parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, RunSumRequestEntity.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
