package com.cyveren.running.utils;

import android.os.SystemClock;

/**
 * Drops a second tap that comes too soon after the first, so one action is not started twice.
 */
public final class FastDoubleClickTools {
    private static final long MIN_INTERVAL_MS = 800;
    private static long sLastClickTime;

    private FastDoubleClickTools() {
    }

    /** True for a tap far enough from the last accepted one (which this one then becomes). */
    public static synchronized boolean isNotFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
