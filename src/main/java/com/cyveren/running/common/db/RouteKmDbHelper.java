package com.cyveren.running.common.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Upload state of each kilometre of a locally recorded run (table route_km in RouteDbHelper's
 * database, keyed by route id and km number).
 */
public class RouteKmDbHelper {

    /** Stores the running id the server gave the route on this kilometre's row. */
    public static void updateKmRunningId(String routeId, String runningId, int kmNum) {
        ContentValues values = new ContentValues();
        values.put("running_id", runningId);
        upsert(routeId, kmNum, values);
    }

    /** Marks the kilometre as uploaded. */
    public static void markKmUploaded(String routeId, int kmNum) {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        upsert(routeId, kmNum, values);
    }

    private static void upsert(String routeId, int kmNum, ContentValues values) {
        SQLiteDatabase db = RouteDbHelper.db();
        String[] args = new String[]{routeId, String.valueOf(kmNum)};
        if (db.update("route_km", values, "route_id = ? AND km_num = ?", args) == 0) {
            values.put("route_id", routeId);
            values.put("km_num", kmNum);
            db.insert("route_km", null, values);
        }
    }
}
