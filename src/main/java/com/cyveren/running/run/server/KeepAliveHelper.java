package com.cyveren.running.run.server;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake for the recording service while a run goes on, so fixes keep being
 * recorded with the screen off. Taken when made, let go by release().
 */
public class KeepAliveHelper {
    private PowerManager.WakeLock wakeLock;

    public KeepAliveHelper(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "running:run_keep_alive");
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }
    }

    public void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
