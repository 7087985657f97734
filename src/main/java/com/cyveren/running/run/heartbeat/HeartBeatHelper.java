package com.cyveren.running.run.heartbeat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.cyveren.running.run.RunHeartBeatReceiver;

/**
 * Keeps a run alive while the screen is off: an alarm wakes RunHeartBeatReceiver every
 * HEART_BEAT_INTERVAL, which pokes the run service and sets the next alarm (or restarts the service
 * when it has died). The heartbeat starts when the screen goes off and stops when it comes on.
 */
public class HeartBeatHelper {
    public static final String ACTION_HEART_BEAT = "com.cyveren.running.run.HEART_BEAT";
    private static final long HEART_BEAT_INTERVAL = 60 * 1000L;
    private static final int REQUEST_CODE = 0x4842;

    /**
     * Sets the alarm for the next heartbeat, replacing any pending one.
     */
    public static void sendHeartBeat(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        long triggerAt = SystemClock.elapsedRealtime() + HEART_BEAT_INTERVAL;
        PendingIntent pendingIntent = heartBeatIntent(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
        }
    }

    public static void onScreenOff(Context context) {
        sendHeartBeat(context);
    }

    public static void onScreenOn(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(heartBeatIntent(context));
        }
    }

    private static PendingIntent heartBeatIntent(Context context) {
        Intent intent = new Intent(context, RunHeartBeatReceiver.class);
        intent.setAction(ACTION_HEART_BEAT);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);
    }
}
