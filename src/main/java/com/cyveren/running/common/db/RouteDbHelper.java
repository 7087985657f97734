package com.cyveren.running.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyveren.running.common.core.RunningApplication;

/**
 * Upload state of the runs recorded on this device (one row per route id). A route is marked
 * once the server has accepted its summary.
 */
public class RouteDbHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "route.db";
    static final int DB_VERSION = 1;
    private static RouteDbHelper sInstance;

    RouteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    static synchronized SQLiteDatabase db() {
        if (sInstance == null) {
            sInstance = new RouteDbHelper(RunningApplication.getInstance());
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE route (id TEXT PRIMARY KEY, running_id TEXT, uploaded INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE route_km (route_id TEXT, km_num INTEGER, running_id TEXT, uploaded INTEGER DEFAULT 0,"
                + " PRIMARY KEY (route_id, km_num))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Marks the route's summary as uploaded (adding its row when it is not there yet). */
    public static void markRouteUploaded(String routeId) {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        SQLiteDatabase db = db();
        if (db.update("route", values, "id = ?", new String[]{routeId}) == 0) {
            values.put("id", routeId);
            db.insert("route", null, values);
        }
    }
}
