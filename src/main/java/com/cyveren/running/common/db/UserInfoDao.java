/*
 * Each profile is written as its whole Gson JSON under its id and read back by parsing that JSON,
 * so a field added to UserInfoEntity is kept without a schema change. Every method goes through
 * db(), which opens one shared helper on the application object; save, insert and update differ
 * only in what they do when the id is already stored or not yet stored.
 */
package com.cyveren.running.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.common.entity.UserInfoEntity;
import com.google.gson.Gson;

/**
 * Local copy of user profiles, one row per user id, so screens can show a profile before (or
 * without) asking the server. Each row holds the UserInfoEntity as JSON.
 */
public class UserInfoDao {
    private static final String TABLE = "user_info";
    private static final Gson GSON = new Gson();
    private static DbHelper sHelper;

    /**
     * Synchronized so two threads cannot each build a helper; the helper is made once, and every
     * call asks it for the writable database.
     */
    private static synchronized SQLiteDatabase db() {
        if (sHelper == null) {
            sHelper = new DbHelper(RunningApplication.getInstance());
        }
        return sHelper.getWritableDatabase();
    }

    /** The stored profile of the user, or null when there is none. */
    public static UserInfoEntity getUserInfo(String id) {
        if (id == null) {
            return null;
        }
        Cursor cursor = db().query(TABLE, new String[]{"data"}, "id = ?", new String[]{id}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // At most one row can match, since id is the primary key.
                return GSON.fromJson(cursor.getString(0), UserInfoEntity.class);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Checks for the row without reading or parsing its JSON.
     */
    public static boolean exists(String id) {
        if (id == null) {
            return false;
        }
        Cursor cursor = db().query(TABLE, new String[]{"id"}, "id = ?", new String[]{id}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Stores the profile, replacing the row of the same id. */
    public static void save(UserInfoEntity entity) {
        if (entity == null || entity.getId() == null) {
            return;
        }
        // CONFLICT_REPLACE drops an old row of the same id and inserts the new one, so this works
        // for both new and known users.
        db().insertWithOnConflict(TABLE, null, values(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void insert(UserInfoEntity entity) {
        if (entity == null || entity.getId() == null) {
            return;
        }
        // A plain insert: when the id is already stored, SQLite rejects the row and the old
        // profile stays.
        db().insert(TABLE, null, values(entity));
    }

    public static void update(UserInfoEntity entity) {
        if (entity == null || entity.getId() == null) {
            return;
        }
        // Changes an existing row only; for an id not yet stored, nothing is written.
        db().update(TABLE, values(entity), "id = ?", new String[]{entity.getId()});
    }

    /** Removes every stored profile (on sign-out). */
    public static void clear() {
        db().delete(TABLE, null, null);
    }

    private static ContentValues values(UserInfoEntity entity) {
        ContentValues values = new ContentValues();
        // The id column repeats the entity's id, so lookups by id need not parse the JSON.
        values.put("id", entity.getId());
        values.put("data", GSON.toJson(entity));
        return values;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "user_info.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
