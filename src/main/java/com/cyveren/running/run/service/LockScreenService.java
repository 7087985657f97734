/*
 * Long-lived service that listens for the app's own "action_screen_slide_off" broadcast through
 * ScreenOffReceiver and builds an intent for LockActivity. The receiver is registered in onCreate
 * and unregistered in onDestroy, which then starts the service again.
 */
package com.cyveren.running.run.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.cyveren.running.run.activity.LockActivity;

public class LockScreenService extends Service {
    Intent screenOffIntent;
    KeyguardManager keyguardManager = null;
    KeyguardManager.KeyguardLock keyguardLock = null;
    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        // The run's lock screen: an intent can start an activity, not the run data fragment.
        this.screenOffIntent = new Intent(this, LockActivity.class);
        // NEW_TASK is required to launch an activity from a service context, which has no task of
        // its own.
        this.screenOffIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentFilter intentFilter = new IntentFilter("action_screen_slide_off");
        registerReceiver(this.screenOffReceiver, intentFilter);
    }

    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreate; unregistering a receiver twice throws
        // IllegalArgumentException.
        unregisterReceiver(this.screenOffReceiver);
        // start again so the service keeps running
        startService(new Intent(this, LockScreenService.class));
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return 1;
    }
}
