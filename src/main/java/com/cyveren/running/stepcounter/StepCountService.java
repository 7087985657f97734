package com.cyveren.running.stepcounter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * Counts the run's steps with the phone's step detector. Steps count only between setStart and
 * setPause/setStop; each counted step is passed to the registered callback.
 */
public class StepCountService extends Service implements SensorEventListener {
    private final LcBinder binder = new LcBinder();
    private SensorManager sensorManager;
    private UpdateUiCallBack callback;
    private boolean counting;
    /** Steps counted while the run went. */
    private int stepSum;
    /** Steps seen since the service started. */
    private int stepCount;

    /**
     * Hands the bound client this service.
     */
    public class LcBinder extends Binder {
        public StepCountService getService() {
            return StepCountService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (detector != null) {
                sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    public void registerCallback(UpdateUiCallBack callback) {
        this.callback = callback;
    }

    public void setStart() {
        counting = true;
    }

    public void setPause() {
        counting = false;
    }

    /** Ends the run's count: the next run starts from 0. */
    public void setStop() {
        counting = false;
        stepSum = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_DETECTOR) {
            return;
        }
        stepCount++;
        if (counting) {
            stepSum++;
            if (callback != null) {
                callback.updateUi(stepSum, stepCount);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
