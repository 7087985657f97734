/*
 * Counts steps in the background. onCreate announces itself with a "start_service" broadcast,
 * raises the static running flag, takes a wake lock and registers one sensor with a StepListener.
 * The listener's mode records which sensor feeds it: 1, 2 or 3 in the order tried by
 * registerStepSensor. onDestroy clears the flag, unregisters the listener and releases the lock.
 */
package com.cyveren.running.run.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

public class StepCounterService extends Service {
    /**
     * Static, so other code can check whether the service is alive; it is true from onCreate until
     * onDestroy.
     */
    public static Boolean running = Boolean.valueOf(false);
    private SensorManager sensorManager;
    private StepListener stepListener;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        sendBroadcast(new Intent("start_service"));
        running = Boolean.valueOf(true);
        this.powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.wakeLock = this.powerManager.newWakeLock(268435462, "S");
        // Acquired with no timeout, so it stays held until onDestroy releases it.
        this.wakeLock.acquire();
        registerStepSensor();
    }

    // prefers the step counter, then the step detector, else falls back to the accelerometer
    private void registerStepSensor() {
        this.stepListener = new StepListener(this);
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Below API 19 the step sensors are not queried and the accelerometer is used directly.
        if (Build.VERSION.SDK_INT >= 19) {
            Sensor stepCounter = this.sensorManager.getDefaultSensor(19);
            if (stepCounter != null) {
                this.stepListener.setMode(1);
                this.sensorManager.registerListener(this.stepListener, stepCounter, 3);
                // Returning here keeps exactly one sensor registered.
                return;
            }
            Sensor stepDetect = this.sensorManager.getDefaultSensor(18);
            if (stepDetect != null) {
                this.stepListener.setMode(2);
                this.sensorManager.registerListener(this.stepListener, stepDetect, 3);
                return;
            }
        }
        this.stepListener.setMode(3);
        this.sensorManager.registerListener(this.stepListener, this.sensorManager.getDefaultSensor(1), 0);
    }

    public void onDestroy() {
        super.onDestroy();
        running = Boolean.valueOf(false);
        // The null checks cover onDestroy running before onCreate assigned these fields.
        if (this.stepListener != null) {
            this.sensorManager.unregisterListener(this.stepListener);
        }
        if (this.wakeLock != null) {
            this.wakeLock.release();
        }
    }
}
