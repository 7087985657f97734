package com.cyveren.running.greendao.gen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyveren.running.common.core.RunningApplication;
import com.cyveren.running.run.RunDataDb;

import java.util.ArrayList;
import java.util.List;

/**
 * The local table of finished runs not uploaded yet (RunDataDb), oldest first.
 */
public class RunDataRecordSqUtils {
    private static final String DB_NAME = "run_data_record.db";
    private static final String TABLE = "RUN_DATA_DB";
    private static final String COL_ID = "_id";
    private static final String COL_RUN_DATA = "RUN_DATA";
    private static final String COL_IMAGE_PATH = "IMAGE_PATH";

    private static RunDataRecordSqUtils instance;
    private final SQLiteOpenHelper helper;

    private RunDataRecordSqUtils(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COL_RUN_DATA + " TEXT, " + COL_IMAGE_PATH + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized RunDataRecordSqUtils getInstance() {
        if (instance == null) {
            instance = new RunDataRecordSqUtils(RunningApplication.getInstance());
        }
        return instance;
    }

    /** Keeps the run; its new id is set on it. */
    public void addData(RunDataDb data) {
        ContentValues values = new ContentValues();
        values.put(COL_RUN_DATA, data.getRunData());
        values.put(COL_IMAGE_PATH, data.getImagePath());
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        data.setId(id);
    }

    public List<RunDataDb> selectAll() {
        List<RunDataDb> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{COL_ID, COL_RUN_DATA, COL_IMAGE_PATH}, null, null, null, null, COL_ID)) {
            while (cursor.moveToNext()) {
                RunDataDb data = new RunDataDb(cursor.getString(1), cursor.getString(2));
                data.setId(cursor.getLong(0));
                list.add(data);
            }
        }
        return list;
    }

    public void deleteDataById(long id) {
        helper.getWritableDatabase().delete(TABLE, COL_ID + " = ?", new String[]{String.valueOf(id)});
    }
}
