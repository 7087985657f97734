/*
 * Writes debug messages to the Android log, under the app's tag or the caller's.
 */
package com.cyveren.running.utils;

import android.util.Log;

/**
 * Debug logging for the app's first-generation screens.
 */
public final class LogUtils {
    private static final String TAG = "Running";

    private LogUtils() {
    }

    public static void d(String msg) {
        // A null message is logged as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
