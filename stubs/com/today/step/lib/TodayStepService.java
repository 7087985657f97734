// Stand-in for TodayStepCounter's TodayStepService: counts today's steps from the step counter sensor
// (the sensor reports steps since boot, so the reading at the start of the day is kept as the base)
// and answers getCurrentTimeSportStep to bound clients. The count starts again each day.
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {
    private static final String PREFS = "today_step_counter";
    private static final String KEY_DATE = "date";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEPS = "steps";

    private SensorManager mSensorManager;
    private SharedPreferences mPrefs;

    private final ISportStepInterface.Stub mBinder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return todaySteps();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mPrefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = mSensorManager != null ? mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) : null;
        if (counter != null) {
            mSensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        int sinceBoot = (int) event.values[0];
        String today = today();
        int base = mPrefs.getInt(KEY_BASE, -1);
        int steps = mPrefs.getInt(KEY_STEPS, 0);
        if (!today.equals(mPrefs.getString(KEY_DATE, null))) {
            // A new day: the current reading becomes the base.
            base = sinceBoot;
            steps = 0;
        } else if (base < 0 || sinceBoot < base) {
            // The phone restarted: the counter began again from 0, so keep today's steps as an offset.
            base = sinceBoot - steps;
        }
        steps = sinceBoot - base;
        mPrefs.edit().putString(KEY_DATE, today).putInt(KEY_BASE, base).putInt(KEY_STEPS, steps).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int todaySteps() {
        if (!today().equals(mPrefs.getString(KEY_DATE, null))) {
            return 0;
        }
        return mPrefs.getInt(KEY_STEPS, 0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
