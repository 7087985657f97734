package com.cyveren.running.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyveren.running.run.entity.RunKmRequestEntity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Keeps the kilometre's data (before it is uploaded, so a failed upload can be sent again
     * from the run record).
     */
    public static void save(Context context, RunKmRequestEntity km, String routeId, String accountId, int kmNum) {
        if (km == null || routeId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("account_id", accountId);
        values.put("data", new Gson().toJson(km));
        upsert(routeId, kmNum, values);
    }

    /** The kept kilometres of the route, in order. */
    public static List<RunKmRequestEntity> getKms(String routeId) {
        List<RunKmRequestEntity> kms = new ArrayList<>();
        Cursor cursor = RouteDbHelper.db().query("route_km", new String[]{"data"},
                "route_id = ? AND data IS NOT NULL", new String[]{routeId}, null, null, "km_num ASC");
        try {
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                try {
                    RunKmRequestEntity km = gson.fromJson(cursor.getString(0), RunKmRequestEntity.class);
                    if (km != null) {
                        kms.add(km);
                    }
                } catch (JsonSyntaxException e) {
                    // a damaged row is left out
                }
            }
        } finally {
            cursor.close();
        }
        return kms;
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
