// Stand-in for the shihoo daemon library's DaemonEnv: starts services without letting a refused start
// crash the caller, and broadcasts "start work" to the running work services.
package com.shihoo.daemon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public final class DaemonEnv {
    public static final String ACTION_START_WORK = "com.shihoo.daemon.ACTION_START_WORK";
    private static final String TAG = "DaemonEnv";

    private DaemonEnv() {
    }

    public static void startServiceSafely(Context context, Class<?> serviceClass) {
        Intent intent = new Intent(context, serviceClass);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            Log.w(TAG, "could not start " + serviceClass.getName(), e);
        }
    }

    public static void sendStartWorkBroadcast(Context context) {
        Intent intent = new Intent(ACTION_START_WORK);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
