/*
 * Writes debug-level log lines: an object as its simple class name plus Gson JSON under the fixed
 * tag, or one value as "name = value" under the caller's tag.
 */
package com.cyveren.running.common.utils;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Debug logging of objects (as JSON) and of single named values.
 */
public final class LogUtils {
    private static final String TAG = "Running";
    private static final Gson sGson = new Gson();

    private LogUtils() {
    }

    public static void logObject(Object object) {
        if (object == null) {
            Log.d(TAG, "null");
            return;
        }
        Log.d(TAG, object.getClass().getSimpleName() + ": " + sGson.toJson(object));
    }

    public static void logValue(String tag, String name, Object value) {
        Log.d(tag, name + " = " + value);
    }
}
